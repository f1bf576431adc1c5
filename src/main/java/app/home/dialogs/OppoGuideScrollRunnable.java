/*
 * Moves the pager forward one page on each run, cycling the shared index through 0 and 1 and
 * wrapping it to 0 once it reaches 2.
 */
package app.home.dialogs;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class OppoGuideScrollRunnable implements Runnable {
    private final ViewPager pager;
    private final int[] pageIndex;

    public OppoGuideScrollRunnable(ActivityHome_easydevsol activity, int[] pageIndex, int pageCount, ViewPager pager) {
        this.pageIndex = pageIndex;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pageIndex[0] == 2) {
            pageIndex[0] = 0;
        }
        // Post-increment: 1 shows page 1 and leaves 2 in pageIndex, which the next run resets to
        // 0.
        pager.setCurrentItem(pageIndex[0]++, true);
    }
}
