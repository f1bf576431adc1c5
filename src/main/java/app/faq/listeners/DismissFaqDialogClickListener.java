/*
 * Closes the faqDialog of ActivityRecorderFaqs_easydevsol on click. The null and isShowing guards
 * make the click do nothing when no dialog exists or it is already hidden.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class DismissFaqDialogClickListener implements View.OnClickListener {

    final ActivityRecorderFaqs_easydevsol activity;

    public DismissFaqDialogClickListener(ActivityRecorderFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.faqDialog != null && activity.faqDialog.isShowing()) {
            activity.faqDialog.dismiss();
        }
    }
}
