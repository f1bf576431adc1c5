/*
 * Moves a ViewPager to the index kept in a shared one-element array, then increments that index,
 * wrapping at 2.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class OppoGuideScrollRunnable implements Runnable {

    final int[] pageHolder;
    final ViewPager pager;

    public OppoGuideScrollRunnable(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, int totalSlides, ViewPager pager) {
        this.pageHolder = pageHolder;
        this.pager = pager;
    }

    @Override
    public void run() {
        // For example, a held value of 2 resets to 0, page 0 is shown, and the array holds 1. A
        // held value of 1 shows page 1 and leaves 2 for the next run.
        if (pageHolder[0] == 2) {
            pageHolder[0] = 0;
        }
        pager.setCurrentItem(pageHolder[0]++, true);
    }
}
