/*
 * Restores text-to-speech defaults from the device's system settings. It reads the default pitch
 * and rate, applies them to the engine, moves both seek bars to match, collapses the details
 * panel, sets the language to the locale returned for "us", and shows a toast. Any exception is
 * printed and skips the steps after it.
 */
package app.settings.tts;

import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class ResetTtsClickListener implements View.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;
    public final SeekBar speedBar;
    public final SeekBar pitchBar;
    public final LinearLayout detailsLayout;
    public final TextView arrowText;

    public ResetTtsClickListener(ActivityAnnouncerSettings_easydevsol settings, SeekBar speedBar, SeekBar pitchBar, LinearLayout detailsLayout, TextView arrowText) {
        this.settings = settings;
        this.speedBar = speedBar;
        this.pitchBar = pitchBar;
        this.detailsLayout = detailsLayout;
        this.arrowText = arrowText;
    }

    @Override
    public void onClick(View v) {
        try {
            // The system stores its defaults in percent (100 is normal), while setPitch and
            // setSpeechRate take 1.0 as normal; 100 applies when the keys are absent.
            settings.pitchValue = Settings.Secure.getInt(settings.getContentResolver(), "tts_default_pitch", 100) / 100f;
            settings.speedValue = Settings.Secure.getInt(settings.getContentResolver(), "tts_default_rate", 100) / 100f;
            settings.tts.setSpeechRate(settings.speedValue);
            settings.tts.setPitch(settings.pitchValue);
            // Progress is the value times ten, the inverse of the seek bar listeners' progress /
            // 10: a rate of 1.0 gives progress 10, while 1.25 from a stored 125 truncates to 12.
            speedBar.setProgress((int) (settings.speedValue * 10));
            pitchBar.setProgress((int) (settings.pitchValue * 10));
            // Collapsing here matches the save listener, leaving the panel hidden with the
            // right-pointing arrow.
            detailsLayout.setVisibility(View.GONE);
            arrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            settings.tts.setLanguage(settings.localeFor("us"));
            Toast.makeText(settings.getApplicationContext(), "Reset Successful", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
