/*
 * Cancels whichever dialog sent the button press; ShowDndPermissionDialog uses it for the No
 * button, and the constructor keeps nothing from its argument.
 */
package app.settings.tts;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener(ActivityAnnouncerSettings_easydevsol settings) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
