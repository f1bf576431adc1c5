/*
 * Keeps the text-to-speech pitch in step with a seek bar. Each progress change updates the percent
 * label, marks pitch as changed for the save listener, and applies the new pitch to the live
 * engine at once.
 */
package app.settings.tts;

import android.widget.SeekBar;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class PitchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public PitchSeekBarListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            settings.pitchText.setText(progress + "%");
            settings.pitchChanged = true;
            // Progress 0 becomes 0.1 so the engine never gets a zero pitch; otherwise progress 15
            // gives 15 / 10 = 1.5, with 10 as normal.
            if (progress == 0) {
                settings.pitchValue = 0.1f;
                settings.tts.setPitch(settings.pitchValue);
                return;
            }
            settings.pitchValue = progress / 10.0f;
            settings.tts.setPitch(settings.pitchValue);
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
