/*
 * Handles the submit button of a dialog owned by the history fragment. It reads the entered text,
 * passes it with the stored int to a background update task on the view model's DAO, and then
 * closes the dialog.
 */
package app.gps.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.zenlabex.repository.DatabaseViewModel;
import app.gps.model.CallRecord;

import java.lang.ref.WeakReference;

public final class SubmitClickListener implements View.OnClickListener {
    public final HistoryFragment owner;
    public final EditText input;
    public final int type;
    public final AlertDialog dialog;

    public SubmitClickListener(HistoryFragment historyFragment, EditText editText, int i, AlertDialog alertDialog) {
        this.owner = historyFragment;
        this.input = editText;
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The view model is read from the fragment at click time, not at construction, so a model
        // set after the dialog opened is still used.
        DatabaseViewModel databaseViewModel = this.owner.viewModel;
        if (databaseViewModel != null && databaseViewModel != null) {
            String text = this.input.getText().toString();
            int i = this.type;
            WeakReference weakReference = new WeakReference<>(databaseViewModel.dao);
            try {
                // The update runs in a background task with the entered text.
                new DatabaseViewModel.UpdateFlagTask(weakReference, text, i).execute(new CallRecord[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dismissal sits outside both the null check and the try, so the dialog closes even when
        // no view model exists or starting the task throws.
        this.dialog.dismiss();
    }
}
