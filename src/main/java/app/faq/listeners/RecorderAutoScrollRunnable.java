/*
 * Moves a ViewPager forward one page per run with smooth scrolling, cycling through pages 0 to 2.
 * The shared one-element array carries the next index between runs.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityRecorderFaqs_easydevsol;

public class RecorderAutoScrollRunnable implements Runnable {
    public final ViewPager viewPager;
    public final int[] pageIndex;

    public RecorderAutoScrollRunnable(ActivityRecorderFaqs_easydevsol recorderFaqs, int[] pageIndex, int count, ViewPager faqViewPager) {
        this.pageIndex = pageIndex;
        this.viewPager = faqViewPager;
    }
    @Override
    public void run() {
        if (pageIndex[0] == 3) {
            pageIndex[0] = 0;
        }
        // From 2, page 2 is shown and the array holds 3, so the next run resets to 0 and shows
        // page 0.
        viewPager.setCurrentItem(pageIndex[0]++, true);
    }
}
