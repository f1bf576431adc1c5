/*
 * Keeps a shared page index in step with user swipes, and shows the text view only on page 4,
 * hiding it on every other page. onPageSelected writes the index into an array that any other
 * holder reads on its next use.
 */
package app.faq.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class RecorderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int[] pageIndex;
    public final TextView indicatorView;

    public RecorderPageChangeListener(ActivityRecorderFaqs_easydevsol recorderFaqs, int[] pageIndex, TextView titleView) {
        this.pageIndex = pageIndex;
        this.indicatorView = titleView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The trailing "1" is appended as text, so position 3 logs as 31.
        Log.d("viewPagerTesting", "IndicatorScrolled :" + position + "1");
        // position + 1 == 5 holds only for position 4, the last page, where onPageSelected also
        // shows the view.
        if (position + 1 == 5) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the selected position lets the next reader of the array continue from this page,
        // not from the one it last set.
        pageIndex[0] = position;
        if (position == 4) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }
}
