/*
 * Rows come from the view model's contacts LiveData, and the adapter reports selection changes to
 * selectionCallback. That field is set during construction, so it is ready to hand to the adapter
 * in onCreate. Entering selection mode shows Delete and calls selectAll; leaving it clears the
 * checks and deselects. Delete posts one RemoveTask per checked row and then leaves selection
 * mode. Back makes the same exit without deleting, and closes the screen only when selection mode
 * is already off.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.blocker.model.BlockRecord;
import app.contacts.themes.adapter.ContactThemeAdapter;
import app.zenlabex.repository.DatabaseViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lists the contacts that have their own call screen (tbl_colorcallingcontacts). A tap shows the
 * screen; a long press starts selection, and Delete removes the checked rows.
 */
public class ActivityContactThemes_easydevsol extends AppCompatActivity {

    /**
     * What the rows report back to this screen.
     */
    public interface SelectionCallback extends ContactThemeAdapter.SelectionListener {
        /**
         * True shows Delete; false hides it and resets every row's check.
         */
        void onSelectionModeChanged(boolean selectionMode);

        /**
         * position indexes into items, the list whose row was ticked or unticked.
         */
        void onItemCheckedChanged(List<BlockRecord> items, boolean selectionMode, int position, boolean checked);
    }

    public ContactThemeAdapter adapter;
    public DatabaseViewModel viewModel;
    public TextView deleteButton, emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_themes);
        deleteButton = findViewById(R.id.btnDelete);
        emptyText = findViewById(R.id.txt_empty);

        adapter = new ContactThemeAdapter(this);
        // selectionCallback is a field initialiser, so it already holds its value here even though
        // it is declared further down.
        adapter.listener = selectionCallback;
        RecyclerView recyclerView = findViewById(R.id.recyclerThemes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The factory is given the Application, so the view model is built from it.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(DatabaseViewModel.class);
        viewModel.contacts.observe(this, new Observer<List<BlockRecord>>() {
            @Override
            public void onChanged(List<BlockRecord> records) {
                adapter.items = records;
                adapter.notifyDataSetChanged();
                // A null list is treated like an empty one.
                emptyText.setVisibility(records == null || records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One RemoveTask per checked row, holding both the dao and the view model through
                // WeakReferences.
                for (BlockRecord record : adapter.items) {
                    if (record.checked) {
                        new DatabaseViewModel.RemoveTask(new WeakReference<>(viewModel.dao), new WeakReference<>(viewModel)).execute(new BlockRecord[]{record});
                    }
                }
                // The adapter's flag is cleared before the callback, in the same order as
                // onBackPressed, so both exits leave the adapter and the button in the same state.
                adapter.selectionMode = false;
                selectionCallback.onSelectionModeChanged(false);
            }
        });
    }

    public final SelectionCallback selectionCallback = new SelectionCallback() {
        @Override
        public void onSelectionModeChanged(boolean selectionMode) {
            deleteButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            if (selectionMode) {
                adapter.selectAll();
            } else {
                // Both calls run on exit, so the next selection starts with nothing checked.
                adapter.clearChecked();
                adapter.deselectAll();
            }
        }

        @Override
        public void onItemCheckedChanged(List<BlockRecord> items, boolean selectionMode, int position, boolean checked) {
            // Writes the tick onto the row object itself, and Delete reads that same flag.
            items.get(position).checked = checked;
        }
    };

    @Override
    public void onBackPressed() {
        // Back leaves selection mode first; finish runs only when it is already off.
        if (adapter.selectionMode) {
            adapter.selectionMode = false;
            selectionCallback.onSelectionModeChanged(false);
        } else {
            finish();
        }
    }
}
