/*
 * On click, closes showLockScreenDialog if it is showing. It then starts the launch intent of the
 * package literal below, but only when the activity's isPackageInstalled helper reports that
 * package as installed.
 */
package app.faq.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class MiuiSecurityLaunchClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public MiuiSecurityLaunchClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isDone = activity.redmiPrefs.getBoolean("protectedEnabled", false);
        if (activity.showLockScreenDialog != null && activity.showLockScreenDialog.isShowing())
            activity.showLockScreenDialog.dismiss();
        PackageManager packageManager = activity.getPackageManager();
        boolean isInstalled = ActivityZenlaBexFaqs_easydevsol.isPackageInstalled(activity, "com.miui.securitycenter", packageManager);
        // When the package is absent, the click only closes the dialog.
        if (isInstalled) {
            try {
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
                activity.startActivity(launchIntent);
            } catch (Exception e) {
                // Exceptions from starting the launch intent are printed and swallowed, leaving
                // the user on the current screen.
                e.printStackTrace();
            }
        }
    }
}
