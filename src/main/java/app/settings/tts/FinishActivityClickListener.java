/*
 * Ends the announcer settings activity when the bound view is clicked, calling finish() on the
 * activity given at construction with no save or prompt first.
 */
package app.settings.tts;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public FinishActivityClickListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.finish();
    }
}
