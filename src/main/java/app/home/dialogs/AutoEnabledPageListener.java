/*
 * Turns guide pager events into two effects: each selected page index is written into a
 * one-element array the caller passes in, and while the pager scrolls a checkbox is shown or
 * hidden from flags in guidePrefs. Because only the array reference is stored, any other code
 * holding the same array sees the latest selected page.
 */
package app.home.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class AutoEnabledPageListener implements ViewPager.OnPageChangeListener {
    private final ActivityHome_easydevsol activity;
    /**
     * Mutable page counter shared by reference; slot 0 is the only element used.
     */
    private final int[] pageIndex;
    private final CheckBox checkBox;

    public AutoEnabledPageListener(ActivityHome_easydevsol activity, int[] pageIndex, CheckBox checkBox) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.checkBox = checkBox;
    }

    @Override
    public void onPageScrolled(int i, float v, int offsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + i + 1);
        // i is the index of the first page on screen, so this branch runs only while page 1 is at
        // least partly visible; on any other page the checkbox is hidden.
        if (i + 1 == 2) {
            Log.d("myPagerTesting", "isFirstTime :" + activity.guidePrefs.getBoolean("isFirstTime", true));
            Log.d("myPagerTesting", "autoEnabled :" + activity.guidePrefs.getBoolean("autoEnabled", false));
            // isFirstTime is written false before the test below, and apply updates the in-memory
            // prefs at once, so the test then follows autoEnabled alone: true hides the checkbox,
            // false shows it.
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
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only the index is stored here; checkbox visibility is left to onPageScrolled.
        pageIndex[0] = i;
    }
}
