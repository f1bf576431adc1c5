/*
 * Handles a click by closing the owning activity's FAQ dialog if it is open, then opening the
 * system accessibility settings screen. The dialog is closed before the launch is tried, so it is
 * gone even when the launch fails.
 */
package app.faq.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class AccessibilityClickListener implements View.OnClickListener {
    public final ActivityRecorderFaqs_easydevsol recorderActivity;

    public AccessibilityClickListener(ActivityRecorderFaqs_easydevsol recorderActivity) {
        this.recorderActivity = recorderActivity;
    }

    @Override
    public void onClick(View v) {
        if (recorderActivity.faqDialog != null)
            if (recorderActivity.faqDialog.isShowing()){
                recorderActivity.faqDialog.dismiss();
            }

        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK starts settings in its own task. CLEAR_TOP closes activities stacked above
            // an existing instance. A failed launch is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            recorderActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
