/*
 * Supplies a two-page pager: page 0 is a ManualSearchFragment titled "Input Number" and page 1 is
 * a ContactsFragment titled "From Contacts".
 */
package app.ui.blocklist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.callerid.manual.ContactsFragment;
import app.callerid.manual.ManualSearchFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment; any other position returns null.
        switch (position) {
            case 0:
                return new ManualSearchFragment();
            case 1:
                return new ContactsFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // This count must stay in step with the cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same positions as getItem, and any other position gets null.
        if (position == 0) {
            return "Input Number";
        } else if (position == 1) {
            return "From Contacts";
        }
        return null;
    }
}
