/*
 * Submit handler of the whitelist screen's entry form. It checks the number with the
 * CountryCodePicker, requires a non-empty name, then reparses the formatted number with
 * libphonenumber and checks it for the region the number itself belongs to. A valid number is
 * saved as a new WhitelistItem through the activity's whitelistRepository, and the activity's
 * countryCode, nationalNumber and fullNumber fields keep the last accepted values.
 */
package app.whitelist;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityWhitelistCalls_easydevsol;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;

import app.contacts.model.WhitelistItem;

import java.util.UUID;

public class WhitelistSubmitListener implements View.OnClickListener {
    public final CountryCodePicker countryPicker;
    public final EditText nameField;
    public final ActivityWhitelistCalls_easydevsol activity;
    public final EditText numberField;
    public WhitelistSubmitListener(ActivityWhitelistCalls_easydevsol activity, CountryCodePicker ccp, EditText nameField, EditText numberField) {
        this.activity = activity;
        this.countryPicker = ccp;
        this.nameField = nameField;
        this.numberField = numberField;
    }
    @Override
    public void onClick(View view) {
        if (!countryPicker.isValidFullNumber()){
            Toast.makeText(activity, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is checked first, so an invalid number is reported before an empty name; a
        // name of only spaces passes.
        if (nameField.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Invalid Name", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = nameField.getText().toString();
        String formattedFullNumber = countryPicker.getFormattedFullNumber();
        try {
            // "PK" is only the default region used when the text has no leading plus; a number
            // with its own country code keeps it.
            Phonenumber.PhoneNumber phoneNumber = activity.phoneNumberUtil.parse(formattedFullNumber, "PK");
            // Validity is checked against the region libphonenumber derives from the number, not
            // against the default region.
            if (activity.phoneNumberUtil.isValidNumberForRegion(phoneNumber, activity.phoneNumberUtil.getRegionCodeForNumber(phoneNumber))) {
                activity.countryCode = String.valueOf(phoneNumber.getCountryCode());
                activity.nationalNumber = String.valueOf(phoneNumber.getNationalNumber());
                // Built from the numeric parts, so spaces and dashes in the formatted text are
                // dropped; e.g. country code 44 and national number 2071234567 give +442071234567.
                activity.fullNumber = "+" + activity.countryCode + activity.nationalNumber;
                WhitelistItem item = new WhitelistItem(UUID.randomUUID().toString(), name, activity.fullNumber);
                activity.whitelistRepository.insert(item);
                if (activity.dialog != null && activity.dialog.isShowing())
                    activity.dialog.dismiss();
            } else {
                Toast.makeText(activity, "Invalid Number", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberParseException e) {
            Log.i(activity.getClass().getName(), e.getMessage());
            Toast.makeText(activity, "Unable to Add to Whitelist", Toast.LENGTH_SHORT).show();
        }
        // Both fields are cleared after any parse attempt, whether the number was saved, rejected
        // or failed to parse, but not after the two early returns above.
        nameField.getText().clear();
        numberField.getText().clear();
    }
}
