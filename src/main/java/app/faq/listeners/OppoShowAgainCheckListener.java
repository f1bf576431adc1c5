/*
 * Saves the inverse of a checkbox in the guide preferences: checking it writes showAgain false,
 * and unchecking writes true. Each change is saved with apply(), and the latest toggle wins.
 */
package app.faq.listeners;

import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class OppoShowAgainCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityZenlaBexFaqs_easydevsol faqsActivity;

    public OppoShowAgainCheckListener(ActivityZenlaBexFaqs_easydevsol faqsActivity) {
        this.faqsActivity = faqsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            faqsActivity.guidePrefs.edit().putBoolean("showAgain",false).apply();
        }else {
            faqsActivity.guidePrefs.edit().putBoolean("showAgain",true).apply();
        }
    }
}
