/*
 * Click handler that closes popupDialog and then, only when the security-center package checked
 * below is installed, launches that package's main activity; otherwise the click only closes the
 * dialog.
 */
package app.home.dialogs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class SecurityCenterOpener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public SecurityCenterOpener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPrefs.getBoolean("protectedEnabled", false);
        if (activity.popupDialog != null && activity.popupDialog.isShowing()) {
            activity.popupDialog.dismiss();
        }
        boolean installed = false;
        PackageManager packageManager = activity.getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line is the installed test.
        try {
            packageManager.getPackageInfo("com.miui.securitycenter", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // MIUI security center is not installed
        }
        if (installed) {
            try {
                // Any exception from building or starting the launch intent is printed and
                // ignored, leaving the user on the current screen.
                Intent securityIntent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
                activity.startActivity(securityIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
