/*
 * Page-change listener for the lock-screen guide pager. It shows the button, and possibly the
 * checkbox, only while the pager is on the second page, and it records each selected page in a
 * shared one-element array.
 */
package app.home.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class LockScreenPageListener implements ViewPager.OnPageChangeListener {
    private final ActivityHome_easydevsol activity;
    private final int[] pageIndexHolder;
    private final Button button;
    private final CheckBox checkBox;

    public LockScreenPageListener(ActivityHome_easydevsol activity, int[] pageIndexHolder, Button button, CheckBox checkBox) {
        this.activity = activity;
        this.pageIndexHolder = pageIndexHolder;
        this.button = button;
        this.checkBox = checkBox;
    }

    // Page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + 1);
        // For example, position 1, the second page, gives 2 here; every other position hides both
        // controls.
        if (position + 1 == 2) {
            Log.d("myPagerTesting", "isFirstTime :" + activity.guidePrefs.getBoolean("isFirstTime", true));
            Log.d("myPagerTesting", "autoEnabled :" + activity.guidePrefs.getBoolean("autoEnabled", false));
            button.setVisibility(View.VISIBLE);
            // isFirstTime is set to false before the condition below reads it; the checkbox stays
            // hidden while autoEnabled is true or isFirstTime still reads true.
            activity.guidePrefs.edit().putBoolean("isFirstTime", false).apply();
            if (activity.guidePrefs.getBoolean("autoEnabled", false) || activity.guidePrefs.getBoolean("isFirstTime", true)) {
                checkBox.setVisibility(View.GONE);
            } else checkBox.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    // Page selected: remember the current page
    @Override
    public void onPageSelected(int i) {
        // Writing the selected page back lets any holder of pageIndexHolder continue from the page
        // the user swiped to.
        pageIndexHolder[0] = i;
    }
}
