/*
 * Speaks a fixed test phrase on click, so the user hears the pitch and rate that the seek bar
 * listeners have already applied to the shared engine.
 */
package app.settings.tts;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class SpeakTestClickListener implements View.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public SpeakTestClickListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        try {
            // QUEUE_FLUSH cuts off any utterance still playing.
            settings.tts.speak("hello welcome to example apps ", TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            // Any exception from the call is printed and swallowed, so the click fails silently.
            e.printStackTrace();
        }
    }
}
