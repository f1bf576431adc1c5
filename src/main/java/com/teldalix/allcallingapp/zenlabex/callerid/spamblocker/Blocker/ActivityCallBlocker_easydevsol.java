/*
 * Manages the blocked-number list and the "begins with" prefix. onCreate ties the list to
 * DatabaseViewModel.numbers: each update refills the adapter and recomputes the Remove button, and
 * ticking a row recomputes that button through the selection listener. Numbers come in through the
 * add dialog's BlockNumberListener, or through the contacts picker once READ_CONTACTS is granted.
 * The prefix dialog hands its input to SaveNumberListener and ResetNumberListener. Remove starts
 * one DatabaseViewModel.SyncTask for each ticked entry.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.blocker.ui.BlockNumberListener;
import app.blocker.ui.CancelDialogListener;
import app.blocker.ui.DismissDialogListener;
import app.blocker.ui.ResetNumberListener;
import app.blocker.ui.SaveNumberListener;
import app.blocker.ui.adapter.BlockedNumbersAdapter;
import app.blocker.ui.adapter.ContactsAdapter;
import app.contacts.PhoneContacts;
import app.model.ContactRecord;
import app.model.NumberEntry;
import app.utils.AppUtils;
import app.zenlabex.repository.DatabaseViewModel;

/**
 * Call blocker screen: the blocked numbers in blockedCalls (add one with its country, pick them
 * from contacts, tick and remove them) and the "begins with" prefix kept under "number" in the
 * "numberBegin" preferences that the phone-state receiver and the screening service read.
 */
public class ActivityCallBlocker_easydevsol extends AppCompatActivity {
    /**
     * Request code that lets onRequestPermissionsResult tell the contacts permission answer apart
     * from other requests.
     */
    public static final int CONTACTS_PERMISSION_CODE = 101;
    public PhoneNumberUtil phoneUtil;
    public String countryCode;
    public String nationalNumber;
    public String fullNumber;
    /**
     * Replaced on each showBlockDialog call, so it always holds the latest add dialog.
     */
    public AlertDialog blockDialog;
    /**
     * Replaced on each showNumberDialog call, so it holds the latest prefix dialog.
     */
    public AlertDialog numberDialog;
    /**
     * The private "numberBegin" store; showNumberDialog reads the saved prefix from it.
     */
    public SharedPreferences preferences;
    public DatabaseViewModel viewModel;
    /**
     * Its items are swapped for each database update, and deleteSelected walks those same items
     * looking for ticked rows.
     */
    public BlockedNumbersAdapter blockedAdapter;
    /**
     * Visible only while at least one row is ticked; showDeleteButton is the only place that sets
     * it.
     */
    public Button deleteButton;

    /** Told by the blocked list when a row is ticked or unticked. */
    public interface ContactSelectionListener extends BlockedNumbersAdapter.SelectionCallback {
        /**
         * Of these arguments, this screen uses only items, so it can recount the ticks over the
         * whole list.
         */
        void onSelectionChanged(List<NumberEntry> items, boolean isSelected, int position, boolean isChecked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_blocker);
        phoneUtil = PhoneNumberUtil.getInstance();
        preferences = getSharedPreferences("numberBegin", MODE_PRIVATE);
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(DatabaseViewModel.class);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(v -> deleteSelected());
        RecyclerView blockedList = findViewById(R.id.recycler_blocked);
        blockedList.setLayoutManager(new LinearLayoutManager(this));
        blockedAdapter = new BlockedNumbersAdapter(this);
        // The cast makes this screen's interface the lambda's target type. Every tick or untick
        // recomputes the button from the full list rather than from the one row.
        blockedAdapter.listener = (ContactSelectionListener) (items, isSelected, position, isChecked) -> showDeleteButton(items);
        blockedList.setAdapter(blockedAdapter);
        // Each emission replaces the adapter's items wholesale and redraws every row, so the
        // button must be recomputed against the new items.
        viewModel.numbers.observe(this, items -> {
            blockedAdapter.items = items;
            blockedAdapter.notifyDataSetChanged();
            showDeleteButton(items);
        });

        findViewById(R.id.btn_add_number).setOnClickListener(v -> showBlockDialog());
        findViewById(R.id.btn_number_begin).setOnClickListener(v -> showNumberDialog());
        findViewById(R.id.btn_contacts).setOnClickListener(v -> pickContacts());
    }

    /** Remove shows while any blocked number is ticked. */
    public void showDeleteButton(List<NumberEntry> items) {
        // Each entry's spam field is read as its tick. The OR keeps anyTicked true once any row is
        // ticked, and an empty list leaves the button gone.
        boolean anyTicked = false;
        for (NumberEntry item : items) {
            anyTicked |= item.spam;
        }
        deleteButton.setVisibility(anyTicked ? View.VISIBLE : View.GONE);
    }

    /** Deletes each ticked row; the list follows blockedCalls. */
    public void deleteSelected() {
        // One SyncTask per ticked entry, each holding only a weak reference to the DAO. When
        // nothing is ticked, no task starts.
        for (NumberEntry item : blockedAdapter.items) {
            if (item.spam) {
                new DatabaseViewModel.SyncTask(new WeakReference<>(viewModel.dao)).execute(new NumberEntry[]{item});
            }
        }
    }

    public void showBlockDialog() {
        // Null root because the dialog, not a parent view, hosts the inflated layout.
        View view = getLayoutInflater().inflate(R.layout.dialog_block_number, null);
        CountryCodePicker countryPicker = view.findViewById(R.id.ccp);
        EditText nameInput = view.findViewById(R.id.edt_name);
        EditText numberInput = view.findViewById(R.id.edt_number);
        // Binds the number field to the picker, so the picker can format and check what is typed
        // against the selected country.
        countryPicker.registerCarrierNumberEditText(numberInput);
        view.findViewById(R.id.btn_block).setOnClickListener(new BlockNumberListener(this, countryPicker, nameInput, numberInput));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDialogListener(this));
        blockDialog = new AlertDialog.Builder(this).setView(view).create();
        blockDialog.show();
    }

    /** The "begins with" dialog shows the saved prefix, or "N.A" when none is saved. */
    public void showNumberDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_number_begin, null);
        TextView statusView = view.findViewById(R.id.txt_number_begin);
        EditText numberInput = view.findViewById(R.id.edt_number_begin);
        statusView.setText(preferences.getString("number", "N.A"));
        view.findViewById(R.id.btn_save).setOnClickListener(new SaveNumberListener(this, numberInput));
        view.findViewById(R.id.btn_reset).setOnClickListener(new ResetNumberListener(this, statusView));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this));
        numberDialog = new AlertDialog.Builder(this).setView(view).create();
        numberDialog.show();
    }

    public void pickContacts() {
        // Without READ_CONTACTS the dialog waits for the permission answer; with it, the dialog
        // opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_CODE);
        } else {
            showContactsDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission was asked. A denial, or an
        // interrupted request with empty results, leaves the dialog closed.
        if (requestCode == CONTACTS_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContactsDialog();
        }
    }

    /** The phone's contacts with a tick each; Block blocks the ticked ones. */
    public void showContactsDialog() {
        ArrayList<ContactRecord> contacts = new ArrayList<>();
        // The adapter and blockContacts share this list, so Block reads the ticks back from the
        // same records the rows show.
        PhoneContacts.readRecords(this, contacts);
        View view = getLayoutInflater().inflate(R.layout.dialog_block_contacts, null);
        RecyclerView contactList = view.findViewById(R.id.recycler_contacts);
        ContactsAdapter contactsAdapter = new ContactsAdapter(this, contacts);
        // The ticks are read from the items when Block is pressed.
        contactsAdapter.listener = (items, isSelected, position, isChecked) -> { };
        contactsAdapter.showCheckboxes();
        contactList.setLayoutManager(new LinearLayoutManager(this));
        contactList.setAdapter(contactsAdapter);
        // The dialog is created before the button lambdas so they can capture it and dismiss it.
        AlertDialog contactsDialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_block_contacts).setOnClickListener(v -> {
            blockContacts(contacts);
            contactsDialog.dismiss();
        });
        view.findViewById(R.id.btn_cancel_contacts).setOnClickListener(v -> contactsDialog.dismiss());
        contactsDialog.show();
    }

    /** Blocks each ticked contact whose number is valid for its region, as the add dialog does. */
    public void blockContacts(List<ContactRecord> contacts) {
        int blocked = 0;
        for (ContactRecord contact : contacts) {
            if (!contact.checked) {
                continue;
            }
            // A null from globalNumber means the contact is skipped and not counted. For example,
            // with three ticked contacts where one returns null, two rows are inserted and the
            // success toast shows.
            String number = AppUtils.globalNumber(contact.number);
            if (number != null) {
                // Each insert gets a fresh random UUID as its id, so picking the same number twice
                // makes two rows.
                viewModel.insert(new NumberEntry(UUID.randomUUID().toString(), contact.name, number));
                blocked++;
            }
        }
        // The message depends only on whether at least one insert happened, not on how many
        // contacts were ticked.
        Toast.makeText(this, blocked > 0 ? "Number Blocker Sucessfully" : "Invalid Number", Toast.LENGTH_SHORT).show();
    }
}
