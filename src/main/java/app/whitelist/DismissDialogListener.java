/*
 * Cancel handler for the whitelist screen's dialog: it dismisses the activity's dialog only when
 * one exists and is showing, so repeated taps do nothing.
 */
package app.whitelist;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityWhitelistCalls_easydevsol;

public class DismissDialogListener implements View.OnClickListener {
    public final ActivityWhitelistCalls_easydevsol activity;

    public DismissDialogListener(ActivityWhitelistCalls_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
