/*
 * Resets the second feature row on the home screen from a dialog button, touching only fields
 * reached through the activity passed in.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Turns the second switch off, marks it "Deactive", then closes notificationAccessDialog if it is showing.
 */
public class DeactivateFeatureClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public DeactivateFeatureClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.secondSwitch.setChecked(false);
        activity.binding.secondStatusText.setText("Deactive");
        // The null check covers a dialog that was never built; isShowing skips one already closed,
        // so the click is harmless either way.
        if (activity.notificationAccessDialog != null && activity.notificationAccessDialog.isShowing()) {
            activity.notificationAccessDialog.dismiss();
        }
    }
}
