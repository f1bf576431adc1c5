/*
 * On click, it records that autostart is enabled in two preference stores, closes the lock-screen
 * dialog if it is showing, and launches the vendor startup-manager screen through an explicit
 * component.
 */
package app.home.dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class EnableAndOpenHuaweiListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public EnableAndOpenHuaweiListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both flags are written before the screen is launched, so they are set even if the launch
        // below fails.
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        activity.autoStartPrefs.edit().putBoolean("isEnabled", true).apply();

        if (activity.lockScreenDialog != null && activity.lockScreenDialog.isShowing()) {
            activity.lockScreenDialog.dismiss();
        }

        Intent openHuawei = new Intent();
        openHuawei.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        // If no activity matches this component, startActivity throws ActivityNotFoundException,
        // and nothing in this method catches it.
        activity.startActivity(openHuawei);
    }
}
