/*
 * Stores the switch state under "AnnouncewhileVibrateMode" on every change and shows a toast
 * saying whether speaking in vibrate mode is now on or off. Like the other switch listeners, it
 * puts a new editor into the activity's preferencesEditor before writing.
 */
package app.announcer;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class VibrateModeListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public VibrateModeListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A fresh editor per change keeps this write from depending on what another listener left
        // in the shared field.
        announcer.preferencesEditor = announcer.preferences.edit();

        if (isChecked) {
            announcer.preferencesEditor.putBoolean("AnnouncewhileVibrateMode", true).apply();
            Toast.makeText(announcer.getApplicationContext(), "Speak in Vibrate Mode Activated", Toast.LENGTH_SHORT).show();
        } else {
            announcer.preferencesEditor.putBoolean("AnnouncewhileVibrateMode", false).apply();
            Toast.makeText(announcer.getApplicationContext(), "Speak in Vibrate Mode Deactivated", Toast.LENGTH_SHORT).show();
        }

        announcer.preferencesEditor.apply();
    }
}
