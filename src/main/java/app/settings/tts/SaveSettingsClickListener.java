/*
 * Saves the announcer's text-to-speech choices on click. It collapses the details panel, writes a
 * fixed marker string, stores pitch and speed only if their seek bars have moved since the flags
 * were set, and then shows a "Saved" toast.
 */
package app.settings.tts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class SaveSettingsClickListener implements View.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;
    public final LinearLayout detailsLayout;
    public final TextView arrowText;

    public SaveSettingsClickListener(ActivityAnnouncerSettings_easydevsol settings, LinearLayout detailsLayout, TextView arrowText) {
        this.settings = settings;
        this.detailsLayout = detailsLayout;
        this.arrowText = arrowText;
    }

    @Override
    public void onClick(View view) {
        detailsLayout.setVisibility(View.GONE);
        arrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        // Every put goes through the activity's shared editor and is applied at once, so each
        // value commits to memory right away and to disk in the background.
        settings.preferencesEditor.putString("yeskaka", "hahahakiki").apply();
        if (settings.pitchChanged) {
            // Each value is saved twice, as the raw float and as the seek bar progress (value
            // times ten), so pitch 1.5 stores 15 and the clamped 0.1 stores 1.
            settings.preferencesEditor.putFloat("pitch", settings.pitchValue).apply();
            settings.preferencesEditor.putInt("pitchValueInt", (int) (settings.pitchValue * 10)).apply();
        }
        if (settings.speedChanged) {
            settings.preferencesEditor.putFloat("speed", settings.speedValue).apply();
            settings.preferencesEditor.putInt("speedInt", (int) (settings.speedValue * 10)).apply();
        }
        Toast.makeText(settings.getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
    }
}
