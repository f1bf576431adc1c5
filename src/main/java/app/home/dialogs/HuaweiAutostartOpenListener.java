/*
 * On click, it sets autoEnabled in guidePrefs, closes autoStartDialog if it is showing, and opens
 * the vendor startup-manager activity through an explicit ComponentName.
 */
package app.home.dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class HuaweiAutostartOpenListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public HuaweiAutostartOpenListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike EnableAndOpenHuaweiListener, only guidePrefs is written here, and autoStartPrefs
        // is left unchanged.
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();

        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing()) {
            activity.autoStartDialog.dismiss();
        }

        Intent openHuawei = new Intent();
        openHuawei.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        activity.startActivity(openHuawei);
    }
}
