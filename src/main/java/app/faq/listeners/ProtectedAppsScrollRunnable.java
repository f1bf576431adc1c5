/*
 * ShowProtectedAppsDialogClickListener uses this to move its four-slide pager. Each run shows the
 * page at the shared index and then increments that index.
 */
package app.faq.listeners;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;

public class ProtectedAppsScrollRunnable implements Runnable {

    final int[] pageHolder;
    final ViewPager pager;

    public ProtectedAppsScrollRunnable(ActivityZenlaBexFaqs_easydevsol activity, int[] pageHolder, int totalSlides, ViewPager pager) {
        this.pageHolder = pageHolder;
        this.pager = pager;
    }

    @Override
    public void run() {
        // Index 4 is one past the last slide, so it wraps: 4 becomes 0, page 0 is shown, and the
        // array then holds 1.
        if (pageHolder[0] == 4) {
            pageHolder[0] = 0;
        }
        pager.setCurrentItem(pageHolder[0]++, true);
    }
}
