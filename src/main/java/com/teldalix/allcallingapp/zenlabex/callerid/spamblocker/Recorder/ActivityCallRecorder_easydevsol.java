/*
 * Shows call recordings from the view model's LiveData, either the full list or the favourites
 * query, and lets the user delete them in bulk. showList changes which LiveData is observed and
 * builds a fresh adapter each time, so no selection carries over between tabs. Each emission
 * passes through removeExpired before it reaches the adapter and the static shownRecordings list
 * that the player indexes into. The adapter drives select mode through SelectionListener.
 * onSelectModeChanged shows or hides the action bar and clears selections on exit, while
 * onSelectionChanged recounts for the label.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.autostart.dialog.AutoStartMenuBuilder;
import app.contacts.model.BlockedNumber;
import app.contacts.ui.RecordingsAdapter;
import app.zenlabex.repository.DatabaseViewModel;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recordings: all of them or the favourites only. A long press starts select mode, whose bar
 * selects all and deletes the selected rows; the menu opens the recorder settings and FAQ.
 */
public class ActivityCallRecorder_easydevsol extends AppCompatActivity implements RecordingsAdapter.SelectionListener {

    /** The list shown last; the player plays the recording at its "position" in this list. */
    public static List<BlockedNumber> shownRecordings = new ArrayList<>();

    public DatabaseViewModel databaseViewModel;
    public RecordingsAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The LiveData observed now, kept so that its observers can be removed when the tab changes.
     */
    public LiveData<List<BlockedNumber>> shownList;
    public TextView allTab, favouritesTab, emptyText, selectedText;
    public LinearLayout selectLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_recorder);

        databaseViewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);
        recyclerView = findViewById(R.id.recycler_recordings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        allTab = findViewById(R.id.txt_all);
        favouritesTab = findViewById(R.id.txt_favourites);
        emptyText = findViewById(R.id.txt_empty);
        selectedText = findViewById(R.id.txt_selected);
        selectLayout = findViewById(R.id.layout_select);

        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_menu).setOnClickListener(v ->
                MaterialPopupMenuBuilderKt.popupMenu(new AutoStartMenuBuilder(this)).show(this, v));
        allTab.setOnClickListener(v -> showList(databaseViewModel.recordings, false));
        // loadFilteredRecords is called again on every tap of the favourites tab, and showList
        // drops the previous LiveData first.
        favouritesTab.setOnClickListener(v -> showList(databaseViewModel.loadFilteredRecords(true), true));
        findViewById(R.id.btn_select_all).setOnClickListener(v -> {
            adapter.selectAll();
            adapter.notifyDataSetChanged();
            // Refreshes the "N Selected" label once every row is marked.
            onSelectionChanged(adapter.recordings, true, 0, true);
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> deleteSelected());

        // Starts on the all tab; shownList is still null here, so there is nothing to unobserve.
        showList(databaseViewModel.recordings, false);
    }

    public void showList(LiveData<List<BlockedNumber>> list, boolean favourites) {
        // Without this, both lists would keep writing into the adapter and shownRecordings, and
        // whichever emitted last would win.
        if (shownList != null) {
            shownList.removeObservers(this);
        }
        allTab.setSelected(!favourites);
        favouritesTab.setSelected(favourites);
        // A new adapter starts with no rows, no selections and select mode off; the favourites
        // flag is passed on to it.
        adapter = new RecordingsAdapter(this, favourites);
        adapter.selectionListener = this;
        recyclerView.setAdapter(adapter);
        shownList = list;
        shownList.observe(this, new Observer<List<BlockedNumber>>() {
            @Override
            public void onChanged(List<BlockedNumber> recordings) {
                // Expired recordings are purged before anything is shown.
                recordings = removeExpired(recordings);
                // The player looks up rows in this static list by position, so it is set from the
                // same filtered list as the adapter.
                shownRecordings = recordings;
                adapter.recordings = recordings;
                adapter.notifyDataSetChanged();
                // The empty text reflects the list after purging, so a list holding only expired
                // recordings shows as empty.
                emptyText.setVisibility(recordings.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Deletes, file and row as Delete does, each recording whose expiry date (dd/MM/yyyy, written
     * by the recorder while "Delete recordings after 30 days" is on) has passed; returns the rest.
     * "n.a" does not parse, so those recordings stay.
     */
    public List<BlockedNumber> removeExpired(List<BlockedNumber> recordings) {
        // Today is formatted and parsed again so that it falls at midnight, the same time of day
        // as parsed expiry dates. A recording whose expiry day is today is therefore kept, and it
        // is deleted from the next day on.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = format.parse(format.format(new Date()), new ParsePosition(0));
        List<BlockedNumber> kept = new ArrayList<>();
        for (BlockedNumber recording : recordings) {
            // The ParsePosition form of parse returns null instead of throwing, so one bad date
            // does not stop the loop.
            Date expiry = format.parse(recording.expiryDate, new ParsePosition(0));
            if (expiry != null && expiry.before(today)) {
                databaseViewModel.deleteRecording(recording);
                // The boolean result of File.delete is ignored, so a row whose file is already
                // gone is still removed.
                new File(recording.path).delete();
            } else {
                kept.add(recording);
            }
        }
        return kept;
    }

    /** Each selected row goes through the view model's delete, and its file with it. */
    public void deleteSelected() {
        // Walks a copy, so the loop is not affected if the adapter's list changes while rows are
        // deleted.
        for (BlockedNumber recording : new ArrayList<>(adapter.recordings)) {
            if (recording.selected) {
                databaseViewModel.deleteRecording(recording);
                new File(recording.path).delete();
            }
        }
        // The adapter's flag is cleared first; then onSelectModeChanged hides the bar and
        // deselects every row.
        adapter.selectMode = false;
        onSelectModeChanged(false);
    }

    @Override
    public void onSelectionChanged(List<BlockedNumber> recordings, boolean selectMode, int position, boolean selected) {
        // Counts over the whole list each time, so after select-all the label equals the number of
        // rows.
        int count = 0;
        for (BlockedNumber recording : recordings) {
            if (recording.selected) count++;
        }
        selectedText.setText(count + " Selected");
    }

    @Override
    public void onSelectModeChanged(boolean selectMode) {
        selectLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (!selectMode) {
            // Every row is deselected on exit, so the next select mode starts with nothing
            // selected.
            adapter.deselectAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode; only a second press closes the screen.
        if (adapter.selectMode) {
            adapter.selectMode = false;
            onSelectModeChanged(false);
        } else {
            super.onBackPressed();
        }
    }
}
