/*
 * Shows the phone's contacts for choosing the caller of a recording. onCreate reads the "id" extra
 * and binds a ContactSelectAdapter over the contacts list. It loads the contacts at once if
 * READ_CONTACTS is granted, otherwise after the grant arrives. The adapter reaches this activity
 * through ContactSelectionListener, whose only state is the activity reference.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.contacts.PhoneContacts;
import app.contacts.ui.ContactSelectAdapter;
import app.model.ContactRecord;
import app.zenlabex.repository.DatabaseViewModel;

import java.util.ArrayList;

/**
 * Phone contacts; tapping one and confirming sets that contact's name and number on the recording
 * whose id comes as the "id" extra.
 */
public class ActivityAddContactRecording_easydevsol extends AppCompatActivity {

    /**
     * Set in onCreate before anything else can use it.
     */
    public PhoneNumberUtil phoneUtil;
    public String countryCode, nationalNumber, fullNumber;
    /** The id of the tbl_recordings row that gets the caller name. */
    public String recordingId;
    public int addResult;
    public DatabaseViewModel databaseViewModel;
    /**
     * Created empty and handed to the adapter, so loadContacts fills this same list and only has
     * to notify.
     */
    public ArrayList<ContactRecord> contacts = new ArrayList<>();
    public ContactSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_recording);

        // Null if the starter gave no "id" extra.
        recordingId = getIntent().getStringExtra("id");
        phoneUtil = PhoneNumberUtil.getInstance();
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        databaseViewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);
        RecyclerView recyclerView = findViewById(R.id.recycler_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactSelectAdapter(this, contacts, false);
        adapter.listener = new ContactSelectionListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // Request code 1 is not checked in the result handler, since this is the screen's only
            // request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first result is the contacts permission. A denial, or empty results, leaves the list
        // empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    public void loadContacts() {
        // Fills the list the adapter already holds, then redraws every row.
        PhoneContacts.readRecords(this, contacts);
        adapter.notifyDataSetChanged();
    }

    /** ContactSelectAdapter's dialogs reach this screen through it. */
    public static class ContactSelectionListener implements ContactSelectAdapter.SelectionListener {
        /**
         * The only state the adapter's dialogs get, giving them this screen's fields.
         */
        public final ActivityAddContactRecording_easydevsol activity;

        public ContactSelectionListener(ActivityAddContactRecording_easydevsol activity) {
            this.activity = activity;
        }
    }
}
