package app.settings.tts;

import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

/**
 * Restores system default speech rate and pitch, collapses the details panel and switches the
 * voice to the US locale.
 */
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
        // Any failure, such as textToSpeech not yet being created, is logged, and the "Reset
        // Successful" toast is then not shown.
        try {
            // Secure.getInt returns an int, so pitch and speechRate hold whole numbers here; the
            // defaults 0 and 1 apply when the keys are absent.
            settings.pitch = Settings.Secure.getInt(settings.getContentResolver(), "tts_default_pitch", 0);
            settings.speechRate = Settings.Secure.getInt(settings.getContentResolver(), "tts_default_rate", 1);
            settings.textToSpeech.setSpeechRate(settings.speechRate);
            settings.textToSpeech.setPitch(settings.pitch);
            // Sliders use ten steps per unit, matching the listeners' progress / 10 mapping.
            speedBar.setProgress((int) settings.speechRate * 10);
            pitchBar.setProgress((int) settings.pitch * 10);
            detailsLayout.setVisibility(View.GONE);
            arrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            settings.textToSpeech.setLanguage(settings.getLocale("us"));
            Toast.makeText(settings.getApplicationContext(), "Reset Successful", 0).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
