/*
 * Click handler for the home screen's Xiaomi autostart prompt. It reaches MIUI's security center
 * by an explicit component, with no fallback when that launch fails.
 */
package app.home.dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * The autostart dialog's settings button: saves autoEnabled, closes the dialog that
 * AutostartDialogListener keeps in xiaomiAutostartDialog, then opens MIUI's autostart screen.
 */
public class AutostartDialogOpener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public AutostartDialogOpener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Written before the launch, so it is saved even when the MIUI screen is missing.
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        if (activity.xiaomiAutostartDialog != null && activity.xiaomiAutostartDialog.isShowing()) {
            activity.xiaomiAutostartDialog.dismiss();
        }
        // On devices without that component startActivity throws; the exception is only printed.
        try {
            activity.startActivity(new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
