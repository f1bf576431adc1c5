package app.home.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Shows the button only for page index 3 and records each selected page in the shared index.
 */
public class PagerButtonVisibilityListener implements ViewPager.OnPageChangeListener {
    private final int[] pageIndex;
    private final Button button;

    public PagerButtonVisibilityListener(ActivityHome_easydevsol activity, int[] pageIndex, Button button) {
        this.pageIndex = pageIndex;
        this.button = button;
    }

    @Override
    public void onPageScrolled(int i, float v, int offsetPixels) {
        // This is string concatenation, so i = 3 logs "IndicatorScrolled :31".
        Log.d("viewPagerTesting", "IndicatorScrolled :" + i + 1);
        // While scrolling, the button shows when i is 3 (i + 1 == 4), as onPageSelected shows it on
        // index 3.
        if (i + 1 == 4) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        pageIndex[0] = i;
        if (i == 3) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
