/*
 * Click handler that closes the activity's number dialog; it checks neither null nor visibility,
 * so numberDialog must exist before this listener can fire.
 */
package app.blocker.ui;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;

public class DismissDialogListener implements View.OnClickListener {
    public final ActivityCallBlocker_easydevsol blocker;

    public DismissDialogListener(ActivityCallBlocker_easydevsol blocker) {
        this.blocker = blocker;
    }

    @Override
    public void onClick(View view) {
        blocker.numberDialog.dismiss();
    }
}
