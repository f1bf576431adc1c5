/*
 * On click, records in two preference files that autostart is enabled, closes the lock-screen
 * dialog if it is showing, and opens the startup-manager activity named by the ComponentName. The
 * preferences are written before the launch, so both flags are set even if that activity cannot be
 * started.
 */
package app.faq.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class HuaweiSettingsClickListener implements View.OnClickListener {
    public final ActivityZenlaBexFaqs_easydevsol faqsActivity;

    public HuaweiSettingsClickListener(ActivityZenlaBexFaqs_easydevsol faqsActivity) {
        this.faqsActivity = faqsActivity;
    }

    @Override
    public void onClick(View v) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        faqsActivity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        faqsActivity.autoStartPrefs.edit().putBoolean("isEnabled", true).apply();
        if (faqsActivity.showLockScreenDialog != null)
            if (faqsActivity.showLockScreenDialog.isShowing()){
                faqsActivity.showLockScreenDialog.dismiss();
            }
        faqsActivity.startActivity(new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")));
    }
}
