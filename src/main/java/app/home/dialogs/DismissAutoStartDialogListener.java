/*
 * Closes the activity's autoStartDialog on click when it exists and is showing; a null or hidden
 * dialog leaves the click with no effect.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class DismissAutoStartDialogListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public DismissAutoStartDialogListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing()) {
            activity.autoStartDialog.dismiss();
        }
    }
}
