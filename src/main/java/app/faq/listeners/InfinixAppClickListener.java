/*
 * On click, closes the activity's dialog if it is showing, then launches the app with the package
 * name below, but only when the package manager reports that package installed.
 */
package app.faq.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class InfinixAppClickListener implements View.OnClickListener {
    public final ActivityRecorderFaqs_easydevsol recorderActivity;

    public InfinixAppClickListener(ActivityRecorderFaqs_easydevsol recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(View view) {
        if (recorderActivity.infinixDialog != null)
            if (recorderActivity.infinixDialog.isShowing()) {
                recorderActivity.infinixDialog.dismiss();
            }

        // If the package is absent, the click does nothing more once the dialog is closed.
        boolean isInstalled = appInstalledOrNot("com.transsion.phonemaster");
        if (isInstalled) {
            Log.d("infinixTesting", "isInstalled");
            try {
                // getLaunchIntentForPackage returns null for a package with no launcher entry.
                // Anything startActivity throws is printed and logged with its message under the
                // same tag.
                Intent launchIntent = recorderActivity.getPackageManager().getLaunchIntentForPackage("com.transsion.phonemaster");
                recorderActivity.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("infinixTesting", "Error : " + e.getMessage());
            }
        }
    }

    /**
     * Probes the package with getPackageInfo and flags 0. Only NameNotFoundException counts as
     * absent; any other exception reaches the caller.
     */
    private boolean appInstalledOrNot(String packageName) {
        boolean app_installed;
        PackageManager pm = recorderActivity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
