/*
 * Positive-button handler for the silent-mode access dialog. It reschedules the activity's
 * silentModeChecker to run half a second later, then on API 23 and above opens the system Do Not
 * Disturb access settings. The dialog is cancelled at the end in every path.
 */
package app.announcer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class NotificationPolicyDialogListener implements DialogInterface.OnClickListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public NotificationPolicyDialogListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removing pending runs before posting leaves a single queued check instead of stacking
        // one per tap.
        if (announcer.silentModeHandler != null) {
            announcer.silentModeHandler.removeCallbacks(announcer.silentModeChecker);
        }
        if (announcer.silentModeHandler != null) {
            announcer.silentModeHandler.postDelayed(announcer.silentModeChecker, 500L);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                announcer.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog.cancel();
    }
}
