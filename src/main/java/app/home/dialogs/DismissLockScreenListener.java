/*
 * Click handler for the activity's lockScreenDialog, the field that LockScreenDialogListener fills
 * each time it builds its guide dialog.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Closes lockScreenDialog if it exists and is showing, and does nothing otherwise.
 */
public class DismissLockScreenListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public DismissLockScreenListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers clicks that come before any dialog has been stored in the field.
        if (activity.lockScreenDialog != null && activity.lockScreenDialog.isShowing()) {
            activity.lockScreenDialog.dismiss();
        }
    }
}
