/*
 * Shows a button only while the ViewPager is on the page at index 3, the fourth page, and hides it
 * on every other page. It also stores each selected index in a one-element array shared with the
 * caller.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class IndicatorVisibilityPage3Listener implements ViewPager.OnPageChangeListener {

    final int[] pageHolder;
    final Button indicatorButton;

    public IndicatorVisibilityPage3Listener(ActivityRecorderFaqs_easydevsol activity, int[] pageHolder, Button btnIndicator) {
        this.pageHolder = pageHolder;
        this.indicatorButton = btnIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        // Scroll callbacks report the left visible page. The button appears once index 3 is
        // leftmost and hides as soon as a drag back toward index 2 begins.
        if (position + 1 == 4) {
            indicatorButton.setVisibility(View.VISIBLE);
        } else {
            indicatorButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int i) {
        // Storing the index lets any other holder of the array see the user's current page.
        pageHolder[0] = i;
        if (i == 3) {
            indicatorButton.setVisibility(View.VISIBLE);
        } else {
            indicatorButton.setVisibility(View.GONE);
        }
    }
}
