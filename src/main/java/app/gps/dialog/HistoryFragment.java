/*
 * Fragment listing the tracker's saved routes in a RecyclerView. It shares the activity-scoped
 * DatabaseViewModel, whose callLogs LiveData refills the records list the adapter was built on.
 * Row clicks come back through the OnItemMenuClickListener methods. A card click posts the record
 * as a sticky EventBus event and switches the host pager to page 0. The menu either opens a rename
 * dialog wired to SubmitClickListener or runs DatabaseViewModel.RefreshTask with the record.
 */
package app.gps.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gps.history.HistoryAdapter;
import app.gps.model.CallRecord;
import app.zenlabex.repository.DatabaseViewModel;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.ActivityTracker_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved routes of tbl_tracker_history. A card shows its route on the map page; the menu icon
 * renames or deletes it.
 */
public class HistoryFragment extends Fragment implements HistoryAdapter.OnItemMenuClickListener {
    public DatabaseViewModel viewModel;
    public HistoryAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    public final List<CallRecord> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView historyList = view.findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built before the observer is registered, since onChanged calls notifyDataSetChanged on
        // it.
        adapter = new HistoryAdapter(getContext(), records, this);
        historyList.setAdapter(adapter);
        // Scoped to the activity, so the tracker's other pages get this same ViewModel instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(DatabaseViewModel.class);
        // Tied to the view's lifecycle, so updates stop once the view is destroyed and onChanged
        // never touches a discarded adapter.
        viewModel.callLogs.observe(getViewLifecycleOwner(), new Observer<List<CallRecord>>() {
            @Override
            public void onChanged(List<CallRecord> callRecords) {
                records.clear();
                records.addAll(callRecords);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The map page draws the route from the sticky event and is brought to the front.
     */
    @Override
    public void onItemDetailClick(View view, CallRecord callRecord, int i) {
        // Sticky, so a subscriber that registers after the post still receives the last record.
        EventBus.getDefault().postSticky(callRecord);
        ((ActivityTracker_easydevsol) requireActivity()).viewPager.setCurrentItem(0);
    }

    @Override
    public void onItemMenuClick(View view, final CallRecord callRecord, int i) {
        PopupMenu popupMenu = new PopupMenu(requireContext(), view);
        // Only ids 0 and 1 are added; onMenuItemClick treats any id other than 0 as Delete.
        popupMenu.getMenu().add(0, 0, 0, "Rename");
        popupMenu.getMenu().add(0, 1, 1, "Delete");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    showRenameDialog(callRecord);
                } else {
                    // The record goes in a one-element array; no confirmation is asked before the
                    // task runs.
                    new DatabaseViewModel.RefreshTask(new WeakReference<>(viewModel.dao)).execute(new CallRecord[]{callRecord});
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    public void showRenameDialog(CallRecord callRecord) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rename_route, null);
        EditText input = dialogView.findViewById(R.id.edt_name);
        input.setText(callRecord.name);
        // The buttons are looked up in dialogView, which the dialog uses as its content, so wiring
        // them after show() still works.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(dialogView).create();
        dialog.show();
        Button submit = dialogView.findViewById(R.id.btn_submit);
        Button cancel = dialogView.findViewById(R.id.btn_cancel);
        // The listener gets the record's id rather than the record, along with the input field and
        // the dialog.
        submit.setOnClickListener(new SubmitClickListener(this, input, callRecord.id, dialog));
        cancel.setOnClickListener(new DialogCancelListener(dialog));
    }
}
