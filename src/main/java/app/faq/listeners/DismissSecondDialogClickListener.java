/*
 * Closes the activity's protectedAppsDialog when clicked. The null and isShowing checks make the
 * click do nothing if the dialog was never created or is already dismissed.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class DismissSecondDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public DismissSecondDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.protectedAppsDialog != null && activity.protectedAppsDialog.isShowing()) {
            activity.protectedAppsDialog.dismiss();
        }
    }
}
