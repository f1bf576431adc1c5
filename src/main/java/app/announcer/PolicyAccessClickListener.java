/*
 * Handles the dialog button that sends the user to Do Not Disturb access settings. It restarts the
 * announcer's silentModePoller on its handler, opens the settings screen on API 23 and later, and
 * cancels the dialog.
 */
package app.announcer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;

public class PolicyAccessClickListener implements DialogInterface.OnClickListener {
    public final ActivitySMSAnnouncer_easydevsol announcer;

    public PolicyAccessClickListener(ActivitySMSAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Restart the poller, then open the Do Not Disturb access settings
        Handler handler = announcer.handler;
        // Removing before posting leaves a single pending run of the poller, even if one was
        // already queued.
        if (handler != null) {
            handler.removeCallbacks(announcer.silentModePoller);
        }
        Handler handler2 = announcer.handler;
        if (handler2 != null) {
            handler2.post(announcer.silentModePoller);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                // NO_HISTORY drops the settings screen from the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                announcer.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog.cancel();
    }
}
