/*
 * Validates the delay typed into the recorder settings dialog and saves it in seconds under
 * recorderDelay in the activity's preferences. Bad input shows a toast and leaves the dialog open;
 * a successful save shows a toast and dismisses the dialog if it is still showing.
 */
package app.settings.tts;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

public class SaveDelayClickListener implements View.OnClickListener {
    public final ActivityRecorderSettings_easydevsol settings;
    public final EditText delayInput;

    public SaveDelayClickListener(ActivityRecorderSettings_easydevsol settings, EditText delayInput) {
        this.settings = settings;
        this.delayInput = delayInput;
    }

    @Override
    public void onClick(View view) {
        String delay = delayInput.getText().toString();
        if (delay.isEmpty()) {
            Toast.makeText(settings, "Enter Delay", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern only needs some digit anywhere, so "5s" passes here and is rejected by
        // parseInt below.
        if (!delay.matches(".*\\d.*")) {
            Toast.makeText(settings, "Input is invalid", Toast.LENGTH_SHORT).show();
            return;
        }
        // input may contain a digit but still not be a whole number
        int delaySeconds;
        try {
            // parseInt also rejects surrounding spaces and values beyond int range, while "-3"
            // parses and is stored as -3.
            delaySeconds = Integer.parseInt(delay);
        } catch (NumberFormatException e) {
            Toast.makeText(settings, "Input is invalid", Toast.LENGTH_SHORT).show();
            return;
        }
        settings.preferences.edit().putInt("recorderDelay", delaySeconds).apply();
        Toast.makeText(settings, "Delay Set Successfully", Toast.LENGTH_SHORT).show();
        Dialog dialog = settings.dialog;
        if (dialog != null && dialog.isShowing()) {
            settings.dialog.dismiss();
        }
    }
}
