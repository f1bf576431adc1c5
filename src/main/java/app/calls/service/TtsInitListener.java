/*
 * Configures the service's text-to-speech engine once it has initialised and may start a caller
 * announcement. On success it sets the language from the saved "speakingLocale" preference,
 * falling back to English on an exception, and applies the saved pitch and speech rate. If the
 * language is usable and the "call" preference is on, the ringer mode decides whether to announce.
 * Announcements are made only below API 28.
 */
package app.calls.service;

import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.CallService_easydevsol;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CallService_easydevsol service;
    public TtsInitListener(CallService_easydevsol callService_easydevsol) {
        service = callService_easydevsol;
    }
    @Override
    public void onInit(int status) {
        // Every path inside the success branch overwrites this value before it is tested.
        int setLangResult = 0;
        if (status == TextToSpeech.SUCCESS) {
            // Load saved language
            try{
                // getString returns the default "default" when the key is absent, so that string
                // reaches toLocale; the English branches run only if getString returns null.
                if(service.prefs.getString("speakingLocale","default")!=null){
                    String currLoc = service.prefs.getString("speakingLocale","default");
                    if(currLoc!=null){
                        // Any exception from toLocale or setLanguage falls to the catch, which
                        // retries with English.
                        setLangResult = service.tts.setLanguage(CallService_easydevsol.toLocale(service,currLoc));
                    }
                    else{
                        setLangResult = service.tts.setLanguage(Locale.ENGLISH);
                    }
                }
                else{
                    setLangResult = service.tts.setLanguage(Locale.ENGLISH);
                }
            }
            catch (Exception e) {
                setLangResult = service.tts.setLanguage(Locale.ENGLISH);
                e.printStackTrace();
            }
            // Apply saved pitch and speed
            try {
                // Both default to 1.0, the engine's normal pitch and rate; a failure here is
                // logged and does not stop the announcement logic.
                service.tts.setPitch(service.prefs.getFloat("pitch", 1.0f));
                service.tts.setSpeechRate(service.prefs.getFloat("speed", 1.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Missing data or an unsupported language ends setup without announcing; pitch and
            // rate have already been applied by then.
            if (setLangResult == TextToSpeech.LANG_MISSING_DATA|| setLangResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                return;
            }
            else{
                Log.i("SendBroadcast2Normal","Sent2 yessssNOttttnull");
                // The whole announcement path depends on the "call" preference, which defaults to
                // false.
                if(service.prefs.getBoolean("call",false)==true){
                    switch (service.audioManager.getRingerMode()){
                        case AudioManager.RINGER_MODE_SILENT:
                            // Silent mode needs AnnouncewhileSilentMode, default false; on API 28
                            // or later only the log line runs.
                            if(service.prefs.getBoolean("AnnouncewhileSilentMode",false)==true){
                                if(service.prefs.getBoolean("AnnouncewhileSilentMode",false)==true){
                                    if(Build.VERSION.SDK_INT<28 ) {
                                        service.announceCaller(null);
                                    }
                                    Log.d("Send Broadcast2 silent","Sent2");
                                }
                            }
                            break;
                        // Vibrate mode likewise needs AnnouncewhileVibrateMode before announcing.
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if(service.prefs.getBoolean("AnnouncewhileVibrateMode",false)==true){
                                if(Build.VERSION.SDK_INT<28 ) {
                                    service.announceCaller(null);
                                }
                            }
                            break;
                        // Normal ringer mode announces with no extra preference; a mode value
                        // matching no case does nothing.
                        case AudioManager.RINGER_MODE_NORMAL:
                            if(Build.VERSION.SDK_INT<28 ) {
                                service.announceCaller(null);
                            }
                            break;
                    }
                }

            }
        }

    }
}
