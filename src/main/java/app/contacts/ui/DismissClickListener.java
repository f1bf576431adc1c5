/*
 * Negative-button handler for RecordingsAdapter's confirmation dialogs that just dismisses the
 * dialog; the adapter argument is not kept.
 */
package app.contacts.ui;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(RecordingsAdapter recordingsAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
