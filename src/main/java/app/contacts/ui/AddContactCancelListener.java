/*
 * Dialog button handler that only dismisses the dialog; the adapter passed in is not stored.
 */
package app.contacts.ui;

import android.content.DialogInterface;

public class AddContactCancelListener implements DialogInterface.OnClickListener {
    public AddContactCancelListener(ContactSelectAdapter adapter) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
