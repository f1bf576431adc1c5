/*
 * Dialog button handler that checks the adapter's listener and then dismisses the dialog.
 */
package app.contacts.ui;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityAddContactRecording_easydevsol;

import java.util.Objects;

public class AddContactConfirmListener implements DialogInterface.OnClickListener {
    public final ContactSelectAdapter adapter;
    public final String contactName;
    public final String phoneNumber;
    public AddContactConfirmListener(ContactSelectAdapter adapter, String contactName, String phoneNumber) {
        this.adapter =adapter;
        this.contactName=contactName;
        this.phoneNumber=phoneNumber;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContactSelectAdapter.SelectionListener selectionListener =adapter.listener;
        // The cast throws ClassCastException for a listener of another type and requireNonNull
        // throws for null, so in those cases the dialog is not dismissed.
        Objects.requireNonNull((ActivityAddContactRecording_easydevsol.ContactSelectionListener)selectionListener);
        dialog.dismiss();
    }
}
