package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.content.DialogInterface;

/**
 * The battery screen's twin of app.announcer.SmsDialogCancelListener: leaving the Do Not Disturb
 * dialog this way returns the silent-mode switch to unchecked.
 */
public class PermissionNoListener implements DialogInterface.OnClickListener {
    public final ActivityBatteryAnnouncer_easydevsol activity;

    public PermissionNoListener(ActivityBatteryAnnouncer_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.silentModeSwitch.setChecked(false);
    }
}
