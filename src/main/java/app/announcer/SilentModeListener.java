/*
 * Handles the speak-on-silent switch. Turning it on records "AnnouncewhileSilentMode" true, but on
 * API 23 and above only once Do Not Disturb access is granted; without that access a dialog asks
 * for it and the preference is left unwritten. Enabling can also show the media guide while
 * "isMediaAlreadyShownCall" is unset. Turning the switch off stores false.
 */
package app.announcer;

import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class SilentModeListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public SilentModeListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        announcer.preferencesEditor = announcer.preferences.edit();
        if (isChecked) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!announcer.notificationManager.isNotificationPolicyAccessGranted()) {
                    // Do Not Disturb access is needed to speak while the phone is silent
                    AlertDialog.Builder builder = new AlertDialog.Builder(announcer);
                    builder.setMessage("Please enable this permission so we can announce your caller name while your phone is on silent mode.");
                    builder.setCancelable(true);
                    // Enable only leads to the access settings; the preference is not written on
                    // this path.
                    builder.setPositiveButton("Enable", new NotificationPolicyDialogListener(announcer));
                    builder.setNegativeButton("No", new DialogCancelListener(announcer));
                    // Dismissing the dialog without a choice also unchecks the switch.
                    builder.setOnCancelListener(dialog -> announcer.silentModeSwitch.setChecked(false));
                    builder.create().show();
                } else {
                    // Access is already granted, so the flag is stored at once.
                    announcer.preferencesEditor.putBoolean("AnnouncewhileSilentMode", true).apply();
                    Toast.makeText(announcer.getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
                    // The guide shows while "isMediaAlreadyShownCall" is false or missing; this
                    // listener does not set that key itself.
                    if (!announcer.preferences.getBoolean("isMediaAlreadyShownCall", false)) {
                        announcer.showMediaGuide();
                    }
                }
            } else {
                // Below API 23 there is no Do Not Disturb access to request, so enabling goes
                // straight through, the same as the granted branch.
                announcer.preferencesEditor.putBoolean("AnnouncewhileSilentMode", true).apply();
                Toast.makeText(announcer.getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
                if (!announcer.preferences.getBoolean("isMediaAlreadyShownCall", false)) {
                    announcer.showMediaGuide();
                }
            }
        } else {
            // Switching off needs no access check and simply stores false.
            announcer.preferencesEditor.putBoolean("AnnouncewhileSilentMode", false).apply();
            Toast.makeText(announcer.getApplicationContext(), "Speak on Silent Deactivated", Toast.LENGTH_SHORT).show();
        }
        announcer.preferencesEditor.apply();
    }
}
