/*
 * The list shows whatever the view model's whitelist LiveData emits, and in this class the
 * adapter's rows are set nowhere else. Typed numbers are added through showAddDialog, whose submit
 * listener receives the country picker and both fields. Contacts are added through
 * ActivityAddWhitelistContact_easydevsol. Deletes are posted as one DeleteTask per ticked row.
 * removeMode records which half of the two-press Remove cycle comes next, and the button label
 * follows it.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.contacts.model.WhitelistItem;
import app.contacts.ui.WhitelistAdapter;
import app.whitelist.DismissDialogListener;
import app.whitelist.WhitelistSubmitListener;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.SpamRepository;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The recorder's whitelist (tbl_whitelistNumber): calls with these numbers are not recorded. Adds a
 * typed number or phone contacts; Remove shows the ticks, and a second press deletes the ticked
 * rows.
 */
public class ActivityWhitelistCalls_easydevsol extends AppCompatActivity {

    /**
     * The open add dialog; showAddDialog replaces it each time it runs.
     */
    public AlertDialog dialog;
    public PhoneNumberUtil phoneNumberUtil;
    public String countryCode, nationalNumber, fullNumber;
    public SpamRepository whitelistRepository;
    public DatabaseViewModel databaseViewModel;
    public WhitelistAdapter adapter;
    public Button removeButton;
    /**
     * False means the next Remove press shows the ticks; true means it deletes the ticked rows.
     */
    public boolean removeMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist_calls);

        phoneNumberUtil = PhoneNumberUtil.getInstance();
        whitelistRepository = new SpamRepository(this);
        databaseViewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_whitelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WhitelistAdapter(this);
        adapter.listener = new WhitelistSelectionListener(this);
        recyclerView.setAdapter(adapter);
        TextView emptyText = findViewById(R.id.txt_empty);
        // Each emission replaces the adapter's rows as a whole, and the empty text follows the new
        // size.
        databaseViewModel.whitelist.observe(this, items -> {
            adapter.items = items;
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add_number).setOnClickListener(v -> showAddDialog());
        findViewById(R.id.btn_add_contacts).setOnClickListener(v ->
                startActivity(new Intent(this, ActivityAddWhitelistContact_easydevsol.class)));
        removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(v -> {
            // Second press: deletes the ticked rows, then clears the ticks and leaves tick mode.
            if (removeMode) {
                for (WhitelistItem item : adapter.items) {
                    if (item.checked) {
                        // One task per ticked row, each carrying a one-element array, with the dao
                        // held through a WeakReference.
                        new DatabaseViewModel.DeleteTask(new WeakReference<>(databaseViewModel.dao), null).execute(new WhitelistItem[]{item});
                    }
                }
                // The ticks are cleared as soon as the tasks are posted, not after they finish.
                adapter.clearTicks();
                adapter.deselectAll();
                removeButton.setText("Remove");
            } else {
                // First press: ticks are shown on every row, and nothing is deleted yet.
                adapter.selectAll();
                removeButton.setText("Delete Selected");
            }
            // Flipped after either branch, so the presses alternate between showing ticks and
            // deleting.
            removeMode = !removeMode;
        });
    }

    public void showAddDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_whitelist, null);
        CountryCodePicker ccp = view.findViewById(R.id.ccp);
        EditText nameField = view.findViewById(R.id.edt_name);
        EditText numberField = view.findViewById(R.id.edt_number);
        // Linking the number field lets the picker check and format the number against the chosen
        // country.
        ccp.registerCarrierNumberEditText(numberField);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_submit).setOnClickListener(new WhitelistSubmitListener(this, ccp, nameField, numberField));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(this));
        dialog.show();
    }

    /** WhitelistAdapter's rows report their ticks here. */
    public static class WhitelistSelectionListener implements WhitelistAdapter.SelectionListener {
        public final ActivityWhitelistCalls_easydevsol activity;

        public WhitelistSelectionListener(ActivityWhitelistCalls_easydevsol activity) {
            this.activity = activity;
        }

        /**
         * The label counts every ticked row in the list, e.g. two ticked rows give "Delete
         * Selected (2)".
         */
        public void onItemChecked(List<WhitelistItem> items, boolean selectMode, int position, boolean checked) {
            int count = 0;
            for (WhitelistItem item : items) {
                if (item.checked) count++;
            }
            activity.removeButton.setText("Delete Selected (" + count + ")");
        }
    }
}
