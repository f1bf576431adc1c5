/*
 * Previews the announcement for the text in prefixEditText. Empty text only raises a toast. On
 * Android P and later each click builds a new TextToSpeech engine into the activity's tts field,
 * and TtsInitListener speaks once it is ready; on older versions the activity's resumeTts speaks
 * "<text> is calling you" right away.
 */
package app.announcer;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class SpeakClickListener implements View.OnClickListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public SpeakClickListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onClick(View v) {
        if (announcer.prefixEditText.getText().toString() != null) {
            String text = announcer.prefixEditText.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(announcer.getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // the init listener speaks the preview once the engine is ready
                announcer.tts = new TextToSpeech(announcer, new TtsInitListener(announcer));
            } else {
                try {
                    if (text.length() > 0) {
                        // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart
                        // the preview instead of queuing it.
                        announcer.resumeTts.speak(text + " is calling you", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        announcer.resumeTts.speak(text + " sample studio is calling you", TextToSpeech.QUEUE_FLUSH, null);
                    }
                } catch (Exception e) {
                    // Any exception from speaking is logged, and the click has no other effect.
                    e.printStackTrace();
                }
            }
        }
    }
}
