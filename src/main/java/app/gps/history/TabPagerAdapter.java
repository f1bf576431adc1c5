/*
 * Supplies two fixed pages for a tabbed pager: position 0 builds a map-tracking fragment and
 * position 1 a history fragment, each with a matching tab title.
 */
package app.gps.history;

import androidx.fragment.app.Fragment;

import app.gps.dialog.HistoryFragment;
import app.gps.dialog.TrackerMapFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        // This count must match the branches below; any other position yields a null title and a
        // null fragment.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return "Map Tracking";
        }
        if (i != 1) {
            return null;
        }
        return "History";
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new TrackerMapFragment();
        }
        if (i != 1) {
            return null;
        }
        return new HistoryFragment();
    }
}
