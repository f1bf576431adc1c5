/*
 * Click handler that closes the activity's block dialog; the null and isShowing checks make a
 * click do nothing when the dialog was never created or is already closed.
 */
package app.blocker.ui;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;

public class CancelDialogListener implements View.OnClickListener {
    public final ActivityCallBlocker_easydevsol blocker;

    public CancelDialogListener(ActivityCallBlocker_easydevsol blocker) {
        this.blocker = blocker;
    }

    @Override
    public void onClick(View view) {
        // Hide dialog
        if (blocker.blockDialog != null && blocker.blockDialog.isShowing()) {
            blocker.blockDialog.dismiss();
        }
    }
}
