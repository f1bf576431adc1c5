/*
 * Moves a ViewPager to the page index held in a shared one-element array, then increments that
 * index so the next run goes one page further.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class InfinixGuideScrollRunnable implements Runnable {

    final int[] pageHolder;
    final ViewPager pager;

    public InfinixGuideScrollRunnable(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, int totalSlides, ViewPager pager) {
        this.pageHolder = pageHolder;
        this.pager = pager;
    }

    @Override
    public void run() {
        // The counter wraps at 4: a held value of 4 becomes 0, page 0 is shown, and the array ends
        // at 1.
        if (pageHolder[0] == 4) {
            pageHolder[0] = 0;
        }
        pager.setCurrentItem(pageHolder[0]++, true);
    }
}
