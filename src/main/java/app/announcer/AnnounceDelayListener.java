/*
 * Persists the "AnnounceDelay" flag in the announcer activity's shared preferences each time the
 * bound switch changes, then shows a short toast naming the new state. It writes through the
 * activity's public preferencesEditor field, which it replaces with a fresh editor first.
 */
package app.announcer;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class AnnounceDelayListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public AnnounceDelayListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new editor is taken on every change, so this write does not reuse one left in the
        // shared field by another listener.
        announcer.preferencesEditor = announcer.preferences.edit();

        if (isChecked) {
            announcer.preferencesEditor.putBoolean("AnnounceDelay", true).apply();
            Toast.makeText(announcer.getApplicationContext(), "Announce Delay Activated", Toast.LENGTH_SHORT).show();
        } else {
            announcer.preferencesEditor.putBoolean("AnnounceDelay", false).apply();
            Toast.makeText(announcer.getApplicationContext(), "Announce Delay Deactivated", Toast.LENGTH_SHORT).show();
        }

        announcer.preferencesEditor.apply();
    }
}
