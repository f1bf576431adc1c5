/*
 * On click, stores autoEnabled as true in guidePrefs, closes autoStartDialog if it is showing, and
 * opens the fixed system-manager startup list component named below. Unlike
 * AutoStartSettingsClickListener, it launches without any manufacturer or API level check.
 */
package app.faq.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class HuaweiStartupClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public HuaweiStartupClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing())
            activity.autoStartDialog.dismiss();
        // This explicit component intent resolves only where that package and activity exist on
        // the device.
        Intent huaweiaction = new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui" + ".StartupNormalAppListActivity"));
        activity.startActivity(huaweiaction);
    }
}
