/*
 * Closes the owning activity's notification dialog on click with no null or showing check, so the
 * dialog must already exist when this fires.
 */
package app.faq.listeners;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityAnnouncerFaq_easydevsol;

public class FaqCloseClickListener implements View.OnClickListener {
    public final ActivityAnnouncerFaq_easydevsol faqActivity;

    public FaqCloseClickListener(ActivityAnnouncerFaq_easydevsol faqAnnouncerFaqs) {
        this.faqActivity = faqAnnouncerFaqs;
    }

    @Override
    public void onClick(View view) {
        faqActivity.notificationDialog.dismiss();
    }
}
