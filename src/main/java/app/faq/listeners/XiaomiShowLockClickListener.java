/*
 * FAQ click handler that sends an explicit MIUI intent naming the security center's permissions
 * editor, with this app's package in extra_pkgname.
 */
package app.faq.listeners;

import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

/**
 * Opens MIUI's permission editor for this app, where "Show on Lock screen" is found under other
 * permissions.
 */
public class XiaomiShowLockClickListener implements View.OnClickListener {
    final ActivityZenlaBexFaqs_easydevsol activity;

    public XiaomiShowLockClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // On devices without this component startActivity throws; the catch prints it and the
            // click does nothing else.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
