/*
 * Raises the music stream to the announce volume while an utterance plays and puts back the saved
 * volume when it finishes or fails. After a completed utterance below API 28 it posts the
 * service's repeat runnable after announceDelay, so announcements recur.
 */
package app.calls.service;

import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.CallService_easydevsol;

public class TtsProgressListener extends UtteranceProgressListener {
    public final CallService_easydevsol service;
    public TtsProgressListener(CallService_easydevsol callService_easydevsol) {
        service = callService_easydevsol;
    }
    @Override
    public void onStart(String utteranceId) {
        if (service.audioManager != null) {
            // The "mediaVolume" preference is used when set; announceVolume applies only when that
            // key is absent. Flag 0 asks for no volume UI.
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, service.prefs.getInt("mediaVolume", service.announceVolume), 0);
            if (!service.silentMode)
                Log.i("inBrackets", "onStart: yesss start ");
        }
    }
    @Override
    public void onDone(String utteranceId) {
        if (service.audioManager != null) {
            // savedVolume has to hold the pre-announcement level before speaking starts, since
            // this writes it back as is.
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, service.savedVolume, 0);
            if (!service.silentMode)
                Log.i("inBrackets", "onStart: yesss donee ");
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Each completed utterance posts the repeat runnable again after announceDelay
            // milliseconds.
            service.repeatHandler.postDelayed(service.repeatRunnable, service.announceDelay);
        }
    }
    @Override
    public void onError(String utteranceId) {
        // A failed utterance puts back the volume too; it schedules no repeat.
        if (service.audioManager != null) service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, service.savedVolume, 0);

    }
}
