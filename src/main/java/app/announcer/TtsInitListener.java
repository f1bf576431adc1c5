/*
 * Finishes starting the activity's tts engine. On success it sets US English and, if that locale
 * is usable, posts the activity's speakRunnable on speakHandler after 100 ms; a missing or
 * unsupported language, or a failed start, is only logged.
 */
package app.announcer;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public TtsInitListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // This reads the activity's tts field, so that field has to hold the engine whose
            // start is reporting here.
            int result = announcer.tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.d("TTS", "This Language is not supported");
            } else {
                announcer.speakHandler.postDelayed(announcer.speakRunnable, 100L);
            }
        } else {
            Log.d("TTS", "Initilization Failed!");
        }
    }
}
