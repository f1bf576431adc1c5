/*
 * Handles a dialog button for adding a contact. It reaches the recording activity through the
 * adapter's selection listener, parses the chosen number and, if valid, stores it in the
 * activity's list through the database task. It then reports the outcome with a toast and finishes
 * the activity on success; the dialog is dismissed whenever the method reaches its end.
 */
package app.contacts.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityAddContactRecording_easydevsol;

import app.zenlabex.repository.DatabaseViewModel;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class AddContactClickListener implements DialogInterface.OnClickListener {
    public final ContactSelectAdapter adapter;
    public final String contactName;
    public final String phoneNumber;
    public AddContactClickListener(ContactSelectAdapter adapter, String contactName, String phoneNumber) {
        this.adapter=adapter;
        this.contactName=contactName;
        this.phoneNumber=phoneNumber;
    }
@Override
public void onClick(DialogInterface dialog, int which) {
    ContactSelectAdapter.SelectionListener selectionListener =adapter.listener;
    String name= contactName;
    String num = phoneNumber;
    // The cast throws ClassCastException if the adapter's listener is some other
    // SelectionListener; a null listener passes the cast and is rejected by requireNonNull.
    ActivityAddContactRecording_easydevsol.ContactSelectionListener handler = (ActivityAddContactRecording_easydevsol.ContactSelectionListener) selectionListener;
    Objects.requireNonNull(handler);
    // Parse the number for the "PK" region and add the contact only if it is valid there
    try {
        ActivityAddContactRecording_easydevsol activity = handler.activity;
        // A number without a country prefix is read as a PK number; validity is then checked for
        // the region the parsed number resolves to, so a number with its own + prefix is checked
        // against its own country.
        Phonenumber.PhoneNumber parsedNumber = activity.phoneUtil.parse(num, "PK");
        // An invalid number skips the whole add, with no toast, and falls through to dismissing
        // the dialog.
        if (activity.phoneUtil.isValidNumberForRegion(parsedNumber, activity.phoneUtil.getRegionCodeForNumber(parsedNumber))) {
            activity.countryCode = String.valueOf(parsedNumber.getCountryCode());
            activity.nationalNumber = String.valueOf(parsedNumber.getNationalNumber());
            // Example: country code 92 and national number 3001234567 give "+923001234567";
            // getNationalNumber is a long, so it carries no leading zeros.
            activity.fullNumber = "+" + activity.countryCode + activity.nationalNumber;
            DatabaseViewModel viewModel = activity.databaseViewModel;
            String listName = activity.recordingId;
            String fullNumber = activity.fullNumber;
            Objects.requireNonNull(viewModel);
            new WeakReference<>(viewModel);
            WeakReference daoReference = new WeakReference<>(viewModel.dao);
            int result;
            try {
                // The task's result is awaited with get() before a toast is chosen; any failure,
                // including a null result failing to unbox, becomes 0.
                result = (Integer) new DatabaseViewModel.AddContactTask(daoReference, listName, name, fullNumber).execute().get();
            } catch (Exception e) {
                e.printStackTrace();
                result = 0;
            }
            activity.addResult = result;
            Log.d("updateTesting", activity.recordingId);
            Log.d("updateTesting", name);
            Log.d("updateTesting", activity.fullNumber);
            // Only a result of exactly 1 counts as success and closes the activity; 0 or any other
            // value shows the failure toast.
            if (activity.addResult == 1) {
                Toast.makeText(activity, "Sucessfully Added", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "Failed to Add", Toast.LENGTH_SHORT).show();
            }
        }
    } catch (NumberParseException e) {
        // A NumberParseException from the block above is only logged, with no toast, and the dialog is still
        // dismissed.
        Log.i(ActivityAddContactRecording_easydevsol.ContactSelectionListener.class.getName(), e.getMessage());
    }
    dialog.dismiss();
}
}
