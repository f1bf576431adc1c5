/*
 * View click handler that opens an auto-start management screen and then closes its dialog. When
 * Build.MANUFACTURER matches the checked literal, ignoring case, on API 26 or later, it opens the
 * system manager's StartupNormalAppListActivity. Otherwise it starts the Intent supplied at
 * construction.
 */
package app.autostart.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class StartupIntentClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;
    public final AlertDialog dialog;

    public StartupIntentClickListener(Context context, Intent intent, AlertDialog dialog) {
        this.context = context;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startActivity(new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")));
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always reached, because a failed launch is only printed above.
        dialog.dismiss();
    }
}
