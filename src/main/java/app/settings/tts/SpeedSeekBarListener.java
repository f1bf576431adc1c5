/*
 * Applies the seek bar's position to the text-to-speech speech rate as it moves. Each change is
 * logged, shown as a percent label, flagged as changed for the save listener, and pushed to the
 * engine right away.
 */
package app.settings.tts;

import android.util.Log;
import android.widget.SeekBar;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public SpeedSeekBarListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("progressTesting", "speed progress : " + progress);
        try {
            settings.speedText.setText(progress + "%");
            settings.speedChanged = true;
            // Progress 0 maps to 0.1 instead of a zero rate; otherwise the rate is progress / 10,
            // so 10 is normal speed and 20 doubles it.
            if (progress == 0) {
                settings.speedValue = 0.1f;
                settings.tts.setSpeechRate(settings.speedValue);
                return;
            }
            settings.speedValue = progress / 10.0f;
            settings.tts.setSpeechRate(settings.speedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
