/*
 * Shows a button only while a ViewPager is on the page at index 3, and keeps the current page
 * index in a one-element array shared with the caller. ShowProtectedAppsDialogClickListener hands
 * the same array to its auto-scroll runnable. A swipe made before that runnable fires therefore
 * changes which page it moves to.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class ButtonVisibilityPage4Listener implements ViewPager.OnPageChangeListener {

    /**
     * One-element array shared by reference, so writes here are seen by anything else that holds
     * it.
     */
    final int[] pageHolder;

    final Button indicatorButton;

    public ButtonVisibilityPage4Listener(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, Button btnIndicator) {
        this.pageHolder = pageHolder;
        this.indicatorButton = btnIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        // The position reported here is the left page of the scroll. Position 3 (3 + 1 == 4) shows
        // the button, and any other page hides it, including mid-drag.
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
        pageHolder[0] = i;
        if (i == 3) {
            indicatorButton.setVisibility(View.VISIBLE);
        } else {
            indicatorButton.setVisibility(View.GONE);
        }
    }
}
