/*
 * Stores the inverse of a checkbox in guidePrefs under showAgain: checking the box saves false and
 * unchecking it saves true. Each change is written with apply, and later toggles overwrite earlier
 * ones.
 */
package app.faq.listeners;

import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class ShowAgainPreferenceListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public ShowAgainPreferenceListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.guidePrefs.edit().putBoolean("showAgain", false).apply();
        } else {
            activity.guidePrefs.edit().putBoolean("showAgain", true).apply();
        }
    }
}
