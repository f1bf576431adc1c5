/*
 * FAQ screen click handler: it marks autoEnabled in guidePrefs, closes the activity's
 * autoStartDialog when it is showing, then opens this app's details page in the system settings.
 */
package app.faq.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

/**
 * Fallback of the auto-start button when no vendor screen resolves: opens this app's details in
 * the system settings.
 */
public class AutoStartDefaultClickListener implements View.OnClickListener {
    final ActivityZenlaBexFaqs_easydevsol activity;

    public AutoStartDefaultClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saved before the launch, so the flag is kept even when the settings screen fails to
        // open.
        activity.guidePrefs.edit().putBoolean("autoEnabled", true).apply();
        if (activity.autoStartDialog != null && activity.autoStartDialog.isShowing())
            activity.autoStartDialog.dismiss();
        try {
            // Uri.fromParts builds a package URI that selects this app's page; any launch
            // exception is printed and swallowed.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
