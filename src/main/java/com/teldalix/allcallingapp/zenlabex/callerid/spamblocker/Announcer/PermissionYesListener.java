/*
 * Handles the positive button of the battery screen's Do Not Disturb dialog. It works only through
 * the activity's fields: it restarts the silent-mode poller on the activity's handler, opens the
 * notification policy access settings on API 23 and later, and then cancels the dialog.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

/**
 * The battery screen's twin of app.announcer.PolicyAccessClickListener: restarts the poller that
 * waits for Do Not Disturb access, then opens the access settings.
 */
public class PermissionYesListener implements DialogInterface.OnClickListener {
    public final ActivityBatteryAnnouncer_easydevsol activity;

    public PermissionYesListener(ActivityBatteryAnnouncer_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.handler != null) {
            // Removing before posting leaves one pending run of the poller, so repeated taps do
            // not queue extra copies.
            activity.handler.removeCallbacks(activity.silentModePoller);
            activity.handler.post(activity.silentModePoller);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog.cancel();
    }
}
