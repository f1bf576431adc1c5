/*
 * Resets one feature row on the home screen from a dialog button, touching only fields reached
 * through the activity passed in.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Turns the sixth switch off, marks it "Deactive", then closes notificationAccessDialog if it is showing.
 */
public class DeactivateDialogClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public DeactivateDialogClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.sixthSwitch.setChecked(false);
        activity.binding.sixthStatusText.setText("Deactive");
        // The null check covers a dialog that was never built; isShowing skips a dialog that is
        // already closed.
        if (activity.notificationAccessDialog != null && activity.notificationAccessDialog.isShowing()) {
            activity.notificationAccessDialog.dismiss();
        }
    }
}
