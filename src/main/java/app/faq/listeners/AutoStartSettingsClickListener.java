/*
 * Handles a click on an auto-start settings button. It records autoEnabled as true in the
 * activity's guidePrefs, closes the activity's autoStartDialog if it is open, and then opens a
 * settings screen. When the manufacturer string matches the literal below and the API level is 26
 * or higher, it opens a fixed component; otherwise it starts the Intent given to the constructor.
 */
package app.faq.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class AutoStartSettingsClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;
    /**
     * Started only on the branch where the manufacturer and API level check fails.
     */
    final Intent intent;

    public AutoStartSettingsClickListener(ActivityZenlaBexFaqs_easydevsol activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // Saved before any launch, so the flag stays set even if the settings screen then fails to
        // open.
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing())
            activity.autoStartDialog.dismiss();
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent huaweiaction = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui" + ".StartupNormalAppListActivity"));
            activity.startActivity(huaweiaction);
        } else {
            // Failures starting the caller's intent, such as no activity to handle it, are printed
            // and swallowed, so the user stays on the current screen.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
