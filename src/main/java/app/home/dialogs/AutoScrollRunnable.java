/*
 * Moves a ViewPager to the page index held in a shared one-element array each time it runs, using
 * a smooth scroll, and then advances that index.
 */
package app.home.dialogs;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class AutoScrollRunnable implements Runnable {
    /**
     * A one-element array shared by reference with the code that created this runnable, so index
     * changes made on either side are seen by the other.
     */
    private final int[] pageIndexHolder;
    private final ViewPager viewPager;

    public AutoScrollRunnable(ActivityHome_easydevsol activity, int[] pageIndexHolder, int pageCount, ViewPager viewPager) {
        this.pageIndexHolder = pageIndexHolder;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        // Wraps at 2 before use. Starting at 0, successive runs pass 0, 1, 0, 1 to setCurrentItem.
        if (pageIndexHolder[0] == 2) {
            pageIndexHolder[0] = 0;
        }
        viewPager.setCurrentItem(pageIndexHolder[0]++, true);
    }
}
