/*
 * Shows a TextView only while the ViewPager is on the page at index 3 and hides it elsewhere, both
 * during scrolling and on selection. It also writes each selected index into a one-element array
 * shared with the caller.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class TextIndicatorPage4Listener implements ViewPager.OnPageChangeListener {

    final int[] pageHolder;
    final TextView indicatorText;

    public TextIndicatorPage4Listener(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, TextView txtIndicator) {
        this.pageHolder = pageHolder;
        this.indicatorText = txtIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        // Scroll callbacks report the left page, so the text appears once index 3 is leftmost (3 +
        // 1 == 4) and hides as soon as a drag back starts.
        if (position + 1 == 4) {
            indicatorText.setVisibility(View.VISIBLE);
        } else {
            indicatorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int i) {
        // Kept in sync so that any runnable holding the same array continues from the user's
        // current page.
        pageHolder[0] = i;
        if (i == 3) {
            indicatorText.setVisibility(View.VISIBLE);
        } else {
            indicatorText.setVisibility(View.GONE);
        }
    }
}
