/*
 * Closes the faqDialog of ActivityRecorderFaqs_easydevsol on click. The guards make the click do
 * nothing when the dialog was never built or is not currently showing.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class DismissFirstDialogClickListener implements View.OnClickListener {

    final ActivityRecorderFaqs_easydevsol activity;

    public DismissFirstDialogClickListener(ActivityRecorderFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.faqDialog != null && activity.faqDialog.isShowing()) {
            activity.faqDialog.dismiss();
        }
    }
}
