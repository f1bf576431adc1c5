/*
 * Closes the owning activity's lock-screen dialog when clicked. The two checks guard the call, so
 * a null field or an already hidden dialog is left untouched.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class FaqDialogDismissListener implements View.OnClickListener {

    public final ActivityZenlaBexFaqs_easydevsol faqsActivity;

    public FaqDialogDismissListener(ActivityZenlaBexFaqs_easydevsol faqsActivity) {
        this.faqsActivity = faqsActivity;
    }

    @Override
    public void onClick(View v) {
        if (faqsActivity.showLockScreenDialog != null)
            if (faqsActivity.showLockScreenDialog.isShowing()){
                faqsActivity.showLockScreenDialog.dismiss();
            }
    }
}
