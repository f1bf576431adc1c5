/*
 * Lists the phone's contacts with a tick on each row and, on Add, stores each ticked contact as a
 * new whitelist row whose number is first put in international form. loadContacts fills the
 * contacts field, which is the same list handed to the adapter. The Add handler walks that field
 * and inserts each contact whose checked flag is set. Contacts load at once when READ_CONTACTS is
 * already granted, or else after the permission reply, so a refusal leaves the list empty and Add
 * only closes the screen.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.contacts.PhoneContacts;
import app.contacts.model.SimpleContact;
import app.contacts.model.WhitelistItem;
import app.contacts.ui.ContactsWhitelistAdapter;
import app.zenlabex.repository.SpamRepository;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Phone contacts with a tick each; Add puts the ticked ones on the recorder's whitelist.
 */
public class ActivityAddWhitelistContact_easydevsol extends AppCompatActivity {

    /**
     * Filled in place by loadContacts and given to the adapter in onCreate; this class never
     * reassigns it.
     */
    public ArrayList<SimpleContact> contacts = new ArrayList<>();
    public ContactsWhitelistAdapter adapter;
    public SpamRepository whitelistRepository;
    public PhoneNumberUtil phoneNumberUtil;
    public Button addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_whitelist_contact);

        whitelistRepository = new SpamRepository(this);
        phoneNumberUtil = PhoneNumberUtil.getInstance();
        RecyclerView recyclerView = findViewById(R.id.recycler_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the still-empty list; loadContacts fills it later and then
        // turns the ticks on.
        adapter = new ContactsWhitelistAdapter(this, contacts, Build.MANUFACTURER);
        adapter.listener = new ContactSelectionHandler(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(v -> {
            // Only ticked rows are stored; with none ticked, the screen just closes.
            for (SimpleContact contact : contacts) {
                if (contact.checked) {
                    // Each row gets a fresh random UUID as its id, so adding a contact that is
                    // already whitelisted stores a second row.
                    whitelistRepository.insert(new WhitelistItem(UUID.randomUUID().toString(), contact.name, globalNumber(contact.number)));
                }
            }
            finish();
        });

        // With the permission already granted the list loads now; otherwise it loads from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and the request code is not, since this screen asks
        // for one permission; a denial or an empty result array leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    public void loadContacts() {
        // readInto builds each entry through this factory, which copies the name and number into a
        // new SimpleContact.
        PhoneContacts.readInto(this, contacts, (name, number) -> {
            SimpleContact contact = new SimpleContact();
            contact.name = name;
            contact.number = number;
            return contact;
        });
        // The ticks show on every row; a tap checks or unchecks one.
        adapter.showChecks();
    }

    /** "+", country code and national number, as the whitelist's other rows are stored. */
    public String globalNumber(String number) {
        try {
            // A number without a leading "+" is read as a national number of the "PK" region; one
            // with "+" keeps its own country code, e.g. "+44 20 7946 0000" gives 44 and
            // 2079460000, so "+442079460000".
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, "PK");
            return "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
        } catch (NumberParseException e) {
            // A number that cannot be parsed, such as one made only of letters, is stored exactly
            // as written, so whitelist rows can mix formats.
            return number;
        }
    }

    /** ContactsWhitelistAdapter's rows report their ticks here. */
    public static class ContactSelectionHandler implements ContactsWhitelistAdapter.ContactSelectionListener {
        public final ActivityAddWhitelistContact_easydevsol activity;

        public ContactSelectionHandler(ActivityAddWhitelistContact_easydevsol activity) {
            this.activity = activity;
        }

        /**
         * Recounts the whole list on every report, so the label shows the total ticked, e.g. three
         * ticked rows give "Add (3)".
         */
        public void onCheckSelected(ArrayList<SimpleContact> contacts, boolean selectMode, int position, boolean checked) {
            int count = 0;
            for (SimpleContact contact : contacts) {
                if (contact.checked) count++;
            }
            activity.addButton.setText("Add (" + count + ")");
        }
    }
}
