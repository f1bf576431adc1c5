/*
 * Click handler that closes the activity's popupDialog when it exists and is on screen; otherwise
 * the click does nothing.
 */
package app.home.dialogs;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class DismissDialogClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public DismissDialogClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // popupDialog can be null before it is first built, so it is tested before isShowing.
        if (activity.popupDialog != null && activity.popupDialog.isShowing()) {
            activity.popupDialog.dismiss();
        }
    }
}
