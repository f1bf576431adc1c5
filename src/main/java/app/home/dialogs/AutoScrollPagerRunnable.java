/*
 * Moves the pager forward one page on each run, cycling the shared index through 0 to 3 and
 * wrapping it to 0 once it reaches 4.
 */
package app.home.dialogs;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class AutoScrollPagerRunnable implements Runnable {
    private final int[] pageIndex;
    private final ViewPager pager;

    public AutoScrollPagerRunnable(ActivityHome_easydevsol activity, int[] pageIndex, int pageCount, ViewPager pager) {
        this.pageIndex = pageIndex;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pageIndex[0] == 4) {
            pageIndex[0] = 0;
        }
        // Post-increment: the old index is shown and the next one is left in pageIndex, e.g. 3
        // shows page 3 and leaves 4, which the next run resets.
        pager.setCurrentItem(pageIndex[0]++, true);
    }
}
