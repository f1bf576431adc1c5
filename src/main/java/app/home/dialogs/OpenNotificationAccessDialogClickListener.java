/*
 * Sends the user from notificationAccessDialog to the notification listener settings with a body
 * identical to OpenNotificationAccessClickListener, so a change to one should be checked against
 * the other.
 */
package app.home.dialogs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Same behaviour as OpenNotificationAccessClickListener: dismisses notificationAccessDialog if it is showing,
 * then opens the notification listener settings.
 */
public class OpenNotificationAccessDialogClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public OpenNotificationAccessDialogClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null dialog is one never built, and isShowing skips one already closed, so this step
        // never throws for either case.
        if (activity.notificationAccessDialog != null && activity.notificationAccessDialog.isShowing()) {
            activity.notificationAccessDialog.dismiss();
        }
        // A failed start, such as no activity handling this action, is printed and swallowed; the
        // dialog stays dismissed.
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
