/*
 * Button handler for the SMS announcer's dialog: it cancels the dialog and then unchecks the
 * screen's silentModeSwitch, reaching both through the announcer it holds.
 */
package app.announcer;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;

public class SmsDialogCancelListener implements DialogInterface.OnClickListener {

    public final ActivitySMSAnnouncer_easydevsol announcer;

    public SmsDialogCancelListener(ActivitySMSAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs
        // before it closes.
        dialog.cancel();
        // Leaving the dialog this way always returns silentModeSwitch to unchecked.
        announcer.silentModeSwitch.setChecked(false);
    }
}
