/*
 * Positive-button handler of the remove-from-whitelist dialog. It runs SpamRepository's
 * RemoveWhitelistTask for the number, stores the returned value in the adapter's resultCode and
 * shows a toast; on success it also rebinds the row so its menu is rebuilt.
 */
package app.contacts.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import app.zenlabex.repository.SpamRepository;

import java.lang.ref.WeakReference;

public class RemoveWhitelistListener implements DialogInterface.OnClickListener {
    public final String number;
    public final RecordingsAdapter adapter;

    public final int position;

    public RemoveWhitelistListener(RecordingsAdapter adapter, String number, int position) {
        this.adapter = adapter;
        this.number = number;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SpamRepository database = adapter.database;
        new WeakReference<>(database);
        WeakReference reference = new WeakReference<>(database.whitelistDao);
        int result;
        // Removes the number on a background task and waits for its result
        try {
            result = (Integer) new SpamRepository.RemoveWhitelistTask(reference, number).execute().get();
        } catch (Exception exception) {
            // Any failure from get(), such as interruption or an exception inside the task, is
            // treated as result 0 and ends in the error toast.
            exception.printStackTrace();
            result = 0;
        }
        adapter.resultCode = result;
        Log.d("myTesting", String.valueOf(adapter.resultCode));
        // Only a result of exactly 1 counts as success; any other value shows the error toast and
        // leaves the row untouched.
        if (adapter.resultCode == 1) {
            Toast.makeText(adapter.context, "Sucessfully Removed from Whitelist", Toast.LENGTH_SHORT).show();
            adapter.notifyItemChanged(position);
        } else
            Toast.makeText(adapter.context, "Error Occured", Toast.LENGTH_SHORT).show();
        // The dialog is dismissed on both outcomes.
        dialog.dismiss();
    }
}
