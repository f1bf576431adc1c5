/*
 * Closes the activity's showLockScreenDialog when clicked. The null and isShowing checks make the
 * click do nothing when the dialog is absent or already hidden.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class DismissShowLockScreenDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public DismissShowLockScreenDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showLockScreenDialog != null && activity.showLockScreenDialog.isShowing()) {
            activity.showLockScreenDialog.dismiss();
        }
    }
}
