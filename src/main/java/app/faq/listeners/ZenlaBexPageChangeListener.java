/*
 * Reacts to swipes on the guide pager. The next button is visible only while position 1 is
 * reported, and the checkbox also shows there unless autostart is already marked enabled.
 * onPageSelected copies the selected position into the shared index array.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class ZenlaBexPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int[] pageIndex;
    public final Button nextButton;
    public final CheckBox checkBox;
    public final ActivityZenlaBexFaqs_easydevsol faqsActivity;

    public ZenlaBexPageChangeListener(ActivityZenlaBexFaqs_easydevsol faqsActivity, int[] pageIndex, Button button, CheckBox checkBox) {
        this.faqsActivity = faqsActivity;
        this.pageIndex = pageIndex;
        this.nextButton = button;
        this.checkBox = checkBox;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The "1" is appended as text, so position 1 logs as 11.
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        if (position + 1 == 2) {
            // These two logs show the stored values from before the write below changes
            // isFirstTime.
            Log.d("myPagerTesting", "isFirstTime :" + faqsActivity.guidePrefs.getBoolean("isFirstTime", true));
            Log.d("myPagerTesting", "autoEnabled :" + faqsActivity.guidePrefs.getBoolean("autoEnabled", false));
            nextButton.setVisibility(View.VISIBLE);
            // apply() updates the in-memory preferences at once, so the isFirstTime read on the
            // next line already returns false. That leaves autoEnabled to decide: false shows the
            // checkbox, true hides it.
            faqsActivity.guidePrefs.edit().putBoolean("isFirstTime", false).apply();
            if (faqsActivity.guidePrefs.getBoolean("autoEnabled", false) || faqsActivity.guidePrefs.getBoolean("isFirstTime", true)) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }

        } else {
            // Any position other than 1 hides both controls.
            nextButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        pageIndex[0] = position;
    }
}
