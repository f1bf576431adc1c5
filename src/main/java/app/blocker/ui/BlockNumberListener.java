/*
 * Handles the click that adds a number to the block list: it checks the picker's number and the
 * name field, parses the picker's formatted number with libphonenumber and, if the number is valid
 * for its region, stores a new NumberEntry through the activity's viewModel. Along the way it
 * overwrites the activity's shared countryCode, nationalNumber and fullNumber fields, which
 * SaveNumberListener also writes, so whichever listener ran last decides their values.
 */
package app.blocker.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;
import com.hbb20.CountryCodePicker;

import app.model.NumberEntry;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Objects;
import java.util.UUID;

public class BlockNumberListener implements View.OnClickListener {
    public final ActivityCallBlocker_easydevsol blocker;
    public final CountryCodePicker countryPicker;
    public final EditText nameInput;
    public final EditText numberInput;

    public BlockNumberListener(ActivityCallBlocker_easydevsol blocker, CountryCodePicker countryPicker, EditText nameInput, EditText numberInput) {
        this.blocker = blocker;
        this.countryPicker = countryPicker;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
    }

    @Override
    public void onClick(View view) {
        // The picker check runs before the name check, and these two rejections leave both inputs
        // as typed so the user can correct them.
        if (!countryPicker.isValidFullNumber()) {
            Toast.makeText(blocker, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
        } else if (nameInput.getText().toString().isEmpty()) {
            Toast.makeText(blocker, "Invalid Name", Toast.LENGTH_SHORT).show();
        } else {
            String name = nameInput.getText().toString();
            String formattedFullNumber = countryPicker.getFormattedFullNumber();
            try {
                // PK is only the region libphonenumber falls back on when the text has no leading
                // plus; a number that carries a country code is parsed by that code.
                Phonenumber.PhoneNumber numberInfo = blocker.phoneUtil.parse(formattedFullNumber, "PK");
                // Only block numbers that are valid for their own region
                if (blocker.phoneUtil.isValidNumberForRegion(numberInfo, blocker.phoneUtil.getRegionCodeForNumber(numberInfo))) {
                    blocker.countryCode = String.valueOf(numberInfo.getCountryCode());
                    blocker.nationalNumber = String.valueOf(numberInfo.getNationalNumber());
                    // For example, country code 44 and national number 2079460000 give
                    // +442079460000.
                    blocker.fullNumber = "+" + blocker.countryCode + blocker.nationalNumber;
                    // Each entry gets a fresh random UUID as its id.
                    String id = UUID.randomUUID().toString();
                    NumberEntry entry = new NumberEntry(id, name, blocker.fullNumber);
                    blocker.viewModel.insert(entry);
                    Toast.makeText(blocker, "Number Blocker Sucessfully", Toast.LENGTH_SHORT).show();
                    // Hide dialog
                    if (blocker.blockDialog != null && blocker.blockDialog.isShowing()) {
                        blocker.blockDialog.dismiss();
                    }
                } else {
                    Toast.makeText(blocker, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            } catch (NumberParseException e) {
                Log.i(blocker.getClass().getName(), Objects.requireNonNull(e.getMessage()));
                Toast.makeText(blocker, "Unable to block number", Toast.LENGTH_SHORT).show();
            }
            // Reached after a successful block, an invalid number or a NumberParseException, so both inputs are
            // cleared in all three cases.
            nameInput.getText().clear();
            numberInput.getText().clear();
        }
    }
}
