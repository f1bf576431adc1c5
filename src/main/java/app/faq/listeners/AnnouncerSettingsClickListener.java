/*
 * Sends the user to this app's notification settings page, then closes the owning activity's
 * notification dialog.
 */
package app.faq.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityAnnouncerFaq_easydevsol;

public class AnnouncerSettingsClickListener implements View.OnClickListener {
    public final ActivityAnnouncerFaq_easydevsol faqActivity;

    public AnnouncerSettingsClickListener(ActivityAnnouncerFaq_easydevsol faqAnnouncerFaqs) {
        this.faqActivity = faqAnnouncerFaqs;
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        try {
            // The intent is built only on API 26 and up; below that, i is still null when passed
            // to startActivity, and any exception from the launch is caught.
            if (Build.VERSION.SDK_INT >= 26) {
                i = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE",faqActivity.getPackageName());

            }
            faqActivity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes whether or not the launch threw. It
        // needs notificationDialog to be non-null.
        faqActivity.notificationDialog.dismiss();
    }
}
