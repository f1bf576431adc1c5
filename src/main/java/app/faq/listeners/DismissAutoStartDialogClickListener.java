/*
 * Closes the activity's autoStartDialog when clicked. The null and isShowing checks make the click
 * do nothing when the dialog was never created or is already closed.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class DismissAutoStartDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public DismissAutoStartDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing()) {
            activity.autoStartDialog.dismiss();
        }
    }
}
