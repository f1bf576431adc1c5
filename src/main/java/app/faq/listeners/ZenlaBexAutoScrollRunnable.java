/*
 * Moves a ViewPager forward one page per run with smooth scrolling, cycling between pages 0 and 1.
 * The index is kept in a one-element array shared by reference.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class ZenlaBexAutoScrollRunnable implements Runnable {
    public final ViewPager viewPager;
    public final int[] pageIndex;

    public ZenlaBexAutoScrollRunnable(ActivityZenlaBexFaqs_easydevsol faqsActivity, int[] pageIndex, int count, ViewPager faqViewPager) {
        this.pageIndex = pageIndex;
        this.viewPager = faqViewPager;
    }
    @Override
    public void run() {
        if (pageIndex[0] == 2) {
            pageIndex[0] = 0;
        }
        // From 1, page 1 is shown and the array holds 2, so the next run resets to 0.
        viewPager.setCurrentItem(pageIndex[0]++, true);
    }
}
