/*
 * Saves the number typed in the number dialog under the "number" preference: it rejects empty
 * text, parses the rest with libphonenumber, writes the parsed parts to the activity's shared
 * countryCode, nationalNumber and fullNumber fields and stores fullNumber. Unlike
 * BlockNumberListener it only needs the text to parse, with no region validity check.
 */
package app.blocker.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

public class SaveNumberListener implements View.OnClickListener {
    public final ActivityCallBlocker_easydevsol blocker;
    public final EditText numberInput;

    public SaveNumberListener(ActivityCallBlocker_easydevsol blocker, EditText numberInput) {
        this.blocker = blocker;
        this.numberInput = numberInput;
    }

    @Override
    public void onClick(View view) {
        String userInput = numberInput.getText().toString();
        if(userInput.isEmpty()) {
            Toast.makeText(blocker, "Enter Number", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Validate Phone Number
                Phonenumber.PhoneNumber numberInfo = blocker.phoneUtil.parse(userInput, "PK");

                // Save Phone Number
                blocker.countryCode = String.valueOf(numberInfo.getCountryCode());
                blocker.nationalNumber = String.valueOf(numberInfo.getNationalNumber());
                blocker.fullNumber = "+" + blocker.countryCode + blocker.nationalNumber;
                // The clear removes every other preference key as well, so after a save only
                // "number" remains.
                blocker.preferences.edit().clear().apply();
                blocker.preferences.edit().putString("number", blocker.fullNumber).apply();

                // Hide dialog
                if (blocker.numberDialog != null && blocker.numberDialog.isShowing()) {
                    Toast.makeText(blocker, blocker.fullNumber+" has been set", Toast.LENGTH_SHORT).show();
                    blocker.numberDialog.dismiss();
                }
            } catch (NumberParseException e) {
                // A NumberParseException from the call above means nothing was saved and the dialog stays open.
                Toast.makeText(blocker, "Provide Valid Phone Number", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
