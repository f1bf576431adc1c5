/*
 * On click, closes protectedAppsDialog if it is showing. It then starts the package's launch
 * intent, but only if the activity's isPackageInstalled helper reports the package literal below
 * as installed. When the package is missing, the click only closes the dialog.
 */
package app.faq.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class InfinixLaunchClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public InfinixLaunchClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.protectedAppsDialog != null && activity.protectedAppsDialog.isShowing())
            activity.protectedAppsDialog.dismiss();
        PackageManager packageManager = activity.getPackageManager();
        boolean isInstalled = ActivityZenlaBexFaqs_easydevsol.isPackageInstalled(activity, "com.transsion.phonemaster", packageManager);
        if (isInstalled) {
            Log.d("infinixTesting", "isInstalled");
            // Any exception from getting or starting the launch intent is printed and logged with
            // its message, and the click ends there.
            try {
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.transsion.phonemaster");
                activity.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("infinixTesting", "Error : " + e.getMessage());
            }
        }
    }
}
