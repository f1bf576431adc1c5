/*
 * Reads overlaySwitch at click time, so the row that gets reset is whichever one the field names
 * when the button is pressed, not when the dialog was built.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Unchecks one switch chosen by overlaySwitch, marks it "Deactive", then closes overlayDialog if it
 * is showing.
 */
public class ResetStatusDialogClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public ResetStatusDialogClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // overlaySwitch maps to rows as 1 third, 2 fourth, 3 fifth, 4 first; any other value
        // resets no row but still reaches the dismissal below.
        if (activity.overlaySwitch != 1) {
            if (activity.overlaySwitch != 2) {
                if (activity.overlaySwitch != 3) {
                    if (activity.overlaySwitch == 4) {
                        activity.binding.firstSwitch.setChecked(false);
                        activity.binding.firstStatusText.setText("Deactive");
                    }
                } else {
                    activity.binding.fifthSwitch.setChecked(false);
                    activity.binding.fifthStatusText.setText("Deactive");
                }
            } else {
                activity.binding.fourthSwitch.setChecked(false);
                activity.binding.fourthStatusText.setText("Deactive");
            }
        } else {
            activity.binding.thirdSwitch.setChecked(false);
            activity.binding.thirdStatusText.setText("Deactive");
        }
        // Runs for every overlaySwitch value, including ones that matched no row; the null check
        // covers a dialog never built.
        if (activity.overlayDialog != null && activity.overlayDialog.isShowing()) {
            activity.overlayDialog.dismiss();
        }
    }
}
