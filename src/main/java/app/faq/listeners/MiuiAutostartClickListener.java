/*
 * Marks autostart as enabled in a preference file, closes the guide dialog if it is showing, and
 * opens the autostart management activity named by the ComponentName.
 */
package app.faq.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class MiuiAutostartClickListener implements View.OnClickListener {
    public final ActivityZenlaBexFaqs_easydevsol faqsActivity;

    public MiuiAutostartClickListener(ActivityZenlaBexFaqs_easydevsol faqsActivity) {
        this.faqsActivity = faqsActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is written before the launch attempt, so it stays true even when the activity
        // cannot be started and the exception is only printed.
        faqsActivity.redmiPrefs.edit().putBoolean("autoEnabled", true).apply();
        if (faqsActivity.guideDialog != null)
            if (faqsActivity.guideDialog.isShowing()){
                faqsActivity.guideDialog.dismiss();
            }

        try {
            faqsActivity.startActivity(new Intent()
                    .setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
