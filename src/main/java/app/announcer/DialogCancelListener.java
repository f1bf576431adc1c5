/*
 * Negative-button handler for the silent-mode access dialog. It dismisses the dialog and turns the
 * silent-mode switch back off, so the switch does not stay on after the user declines.
 */
package app.announcer;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public DialogCancelListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        announcer.silentModeSwitch.setChecked(false);
    }
}
