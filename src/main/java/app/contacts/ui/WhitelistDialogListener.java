/*
 * Click handler for a contact row that opens one of two confirmation dialogs, chosen by the
 * owner's multiSelect flag. With multiSelect set it asks to whitelist the contact and confirms
 * through AddContactConfirmListener; otherwise it asks to attach the contact to a recording and
 * confirms through AddContactClickListener. Name and number are read from the contact at click
 * time, handed to the confirm listener, and the built dialog is stored in the owner's dialog field
 * before it is shown.
 */
package app.contacts.ui;

import android.app.AlertDialog;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.model.ContactRecord;

public class WhitelistDialogListener implements View.OnClickListener {
    public final ContactRecord contact;
    public final ContactSelectAdapter owner;

    public WhitelistDialogListener(ContactSelectAdapter owner, ContactRecord contact) {
        this.owner = owner;
        this.contact = contact;
    }
    @Override
    public void onClick(View view) {
        String name = contact.name;
        String number = contact.number;
        owner.dialog = owner.multiSelect ? new AlertDialog.Builder(owner.context)
                .setTitle("Whitelist Contact")
                .setMessage("Are you sure you want to Whitelist Contact ?")
                .setPositiveButton("Whitelist", new AddContactConfirmListener(owner, name, number))
                .setNegativeButton("Cancel", new CancelDialogListener(owner))
                .setIcon(R.drawable.ic_baseline_block_24)
                .create() : new AlertDialog.Builder(owner.context)
                .setTitle("Add contact name for this recording")
                .setMessage("Are you sure you want to Add contact for this Recording ?")
                .setPositiveButton("Add Contact", new AddContactClickListener(owner, name, number))
                .setNegativeButton("Cancel", new AddContactCancelListener(owner))
                .create();
        owner.dialog.show();
    }
}
