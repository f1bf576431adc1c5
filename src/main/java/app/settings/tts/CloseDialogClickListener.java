/*
 * Dismisses the recorder settings dialog when its view is clicked. The dialog is read from the
 * activity's field at click time, so it closes whatever dialog that field holds then.
 */
package app.settings.tts;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

public class CloseDialogClickListener implements View.OnClickListener {
    public final ActivityRecorderSettings_easydevsol settings;

    public CloseDialogClickListener(ActivityRecorderSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.dialog.dismiss();
    }
}
