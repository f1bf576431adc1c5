/*
 * Mirrors a repeat switch into shared preferences. Checking it stores "AnnounceRepeat" true with a
 * "RepeatSpeakCount" of 100, and unchecking stores false with a count of 1; each change ends with
 * a toast. It shares the activity's preferencesEditor field with the other switch listeners.
 */
package app.announcer;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class AnnounceRepeatListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public AnnounceRepeatListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        announcer.preferencesEditor = announcer.preferences.edit();

        if (isChecked) {
            // The count and the flag are written as a pair, so a reader of "RepeatSpeakCount" sees
            // 100 while repeat is on and 1 while it is off.
            announcer.preferencesEditor.putInt("RepeatSpeakCount", 100).apply();
            announcer.preferencesEditor.putBoolean("AnnounceRepeat", true).apply();
            Toast.makeText(announcer.getApplicationContext(), "Announcing Repeat Activated", Toast.LENGTH_SHORT).show();
        } else {
            announcer.preferencesEditor.putInt("RepeatSpeakCount", 1).apply();
            announcer.preferencesEditor.putBoolean("AnnounceRepeat", false).apply();
            Toast.makeText(announcer.getApplicationContext(), "Announcing Repeat Deactivated", Toast.LENGTH_SHORT).show();
        }

        announcer.preferencesEditor.apply();
    }
}
