/*
 * Dialog button handler that only dismisses its dialog; the constructor keeps nothing from the
 * adapter passed in.
 */
package app.contacts.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(ContactSelectAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
