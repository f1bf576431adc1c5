/*
 * On click, it marks autoEnabled in guidePrefs and closes autoStartDialog if it is showing. It
 * then opens a startup-settings screen: the vendor startup-manager activity on a matching
 * manufacturer at API 26 and above, and otherwise the Intent given to the constructor.
 */
package app.home.dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class ManufacturerAutostartListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;
    private final Intent intent;

    public ManufacturerAutostartListener(ActivityHome_easydevsol activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();

        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing()) {
            activity.autoStartDialog.dismiss();
        }
        // Both conditions must hold, and the manufacturer compare ignores case; a matching
        // manufacturer on API 25 still takes the else branch and uses the supplied Intent.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 26) {
            Intent openHuawei = new Intent();
            openHuawei.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
            activity.startActivity(openHuawei);
        } else {
            // Only the supplied Intent is guarded; a failed launch, such as one with no matching
            // activity, is printed and the click does nothing further.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
