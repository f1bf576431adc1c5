package app.settings.tts;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

/**
 * Plays a fixed sample phrase with the current rate and pitch.
 */
public class SpeakTestClickListener implements View.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public SpeakTestClickListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        try {
            // Queue mode 0 is QUEUE_FLUSH, so any utterance still playing is cut off.
            settings.tts.speak("hello welcome to example apps ", 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
