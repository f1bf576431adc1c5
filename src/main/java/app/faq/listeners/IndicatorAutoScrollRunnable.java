/*
 * Moves a ViewPager forward one page per run with smooth scrolling, cycling through pages 0 to 3.
 * The index lives in a one-element array held by reference, so a write to it by another holder is
 * seen on the next run.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class IndicatorAutoScrollRunnable implements Runnable {
    public final ViewPager viewPager;
    public final int[] pageIndex;

    public IndicatorAutoScrollRunnable(ActivityRecorderFaqs_easydevsol recorderFaqs, int[] pageIndex, int count, ViewPager indicatorViewPager) {
        this.pageIndex = pageIndex;
        this.viewPager = indicatorViewPager;
    }
    @Override
    public void run() {
        if (pageIndex[0] == 4) {
            pageIndex[0] = 0;
        }
        // Post-increment passes the current index and stores the next one. From 3, page 3 is shown
        // and the array holds 4, so the next run resets to 0.
        viewPager.setCurrentItem(pageIndex[0]++, true);
    }
}
