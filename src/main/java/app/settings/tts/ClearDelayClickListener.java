package app.settings.tts;

import android.view.View;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

/**
 * Removes the recorder delay and resets its label.
 */
public class ClearDelayClickListener implements View.OnClickListener {
    public final ActivityRecorderSettings_easydevsol settings;
    public final TextView delayLabel;

    public ClearDelayClickListener(ActivityRecorderSettings_easydevsol settings, TextView delayLabel) {
        this.settings = settings;
        this.delayLabel = delayLabel;
    }

    @Override
    public void onClick(View view) {
        // Only the delay goes; the folder and the switches keep their values.
        settings.preferences.edit().remove("recorderDelay").apply();
        // With the key gone, the label always reads "0 sec".
        delayLabel.setText(settings.preferences.getInt("recorderDelay", 0) + " sec");
    }
}
