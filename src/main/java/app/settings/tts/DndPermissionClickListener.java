/*
 * Handles the Enable button of the Do Not Disturb permission dialog. It restarts the activity's
 * dndChecker task on the activity's handler, opens the system notification policy access screen on
 * API 23 and later, and then cancels the dialog.
 */
package app.settings.tts;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class DndPermissionClickListener implements DialogInterface.OnClickListener {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public DndPermissionClickListener(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removing before posting leaves at most one queued copy of dndChecker, so repeated taps
        // do not stack checks.
        Handler handler = settings.handler;
        if (handler != null) {
            handler.removeCallbacks(settings.dndChecker);
        }
        Handler handler1 = settings.handler;
        if (handler1 != null) {
            handler1.post(settings.dndChecker);
        }
        // The notification policy settings action exists from API 23, so older versions go
        // straight to cancelling the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                // NO_HISTORY keeps that settings screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                settings.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        dialog.cancel();
    }
}
