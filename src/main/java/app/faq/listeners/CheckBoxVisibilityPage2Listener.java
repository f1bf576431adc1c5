/*
 * Controls a checkbox while the user pages. The box is shown only while the pager scrolls on the
 * page at index 1 and the guidePrefs autoEnabled flag is false. Scrolling on that page also clears
 * the isFirstTime flag, and each selection writes the page index into a shared one-element array.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class CheckBoxVisibilityPage2Listener implements ViewPager.OnPageChangeListener {

    final ActivityZenlaBexFaqs_easydevsol activity;
    final int[] pageHolder;
    final CheckBox checkBox;

    public CheckBoxVisibilityPage2Listener(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, CheckBox cbNot) {
        this.activity = activity;
        this.pageHolder = pageHolder;
        this.checkBox = cbNot;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        // For example, position 1 gives 1 + 1 == 2 and enters this branch, while positions 0, 2
        // and 3 hide the checkbox.
        if (position + 1 == 2) {
            Log.d("myPagerTesting", "isFirstTime :" + activity.guidePrefs.getBoolean("isFirstTime", true));
            Log.d("myPagerTesting", "autoEnabled :" + activity.guidePrefs.getBoolean("autoEnabled", false));
            // This write comes before the check below, and apply updates the in-memory preferences
            // at once. The isFirstTime read that follows therefore returns false, so the outcome
            // depends on autoEnabled alone.
            activity.guidePrefs.edit().putBoolean("isFirstTime", false).apply();
            if (activity.guidePrefs.getBoolean("autoEnabled", false) || activity.guidePrefs.getBoolean("isFirstTime", true)) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }

        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int i) {
        pageHolder[0] = i;
    }
}
