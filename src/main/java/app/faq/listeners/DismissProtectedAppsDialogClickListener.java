/*
 * Closes the activity's protectedAppsDialog when clicked. Checking for null and isShowing first
 * means a click before the dialog exists, or after it has closed, does nothing.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class DismissProtectedAppsDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public DismissProtectedAppsDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.protectedAppsDialog != null && activity.protectedAppsDialog.isShowing()) {
            activity.protectedAppsDialog.dismiss();
        }
    }
}
