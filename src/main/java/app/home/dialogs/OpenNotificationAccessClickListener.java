/*
 * Click handler that takes the user from the notification access prompt to the system screen
 * listing notification listeners.
 */
package app.home.dialogs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Closes notificationAccessDialog if it is showing, then opens the system notification listener settings
 * screen.
 */
public class OpenNotificationAccessClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public OpenNotificationAccessClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the settings screen starts, so the user returns to the
        // activity without it.
        if (activity.notificationAccessDialog != null && activity.notificationAccessDialog.isShowing()) {
            activity.notificationAccessDialog.dismiss();
        }
        // Any failure to start the screen, such as a device with no activity for this action, is
        // printed and swallowed; the dialog is already closed by then.
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
