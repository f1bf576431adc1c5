package app.ui.blocklist;

import androidx.fragment.app.Fragment;

import app.callerid.manual.ContactsFragment;
import app.callerid.manual.ManualSearchFragment;

import f.n.b.e0;
import f.n.b.z;

public class TabPagerAdapter extends e0 {
    public TabPagerAdapter(z fm) {
        super(fm);
    }

    /**
     * Only positions 0 and 1 yield a fragment. Any other position returns null.
     */
    @Override
    public Fragment k(int position) {
        switch (position) {
            case 0:
                return new ManualSearchFragment();
            case 1:
                return new ContactsFragment();
        }
        return null;
    }

    @Override
    public int c() {
        // This count must stay in step with the cases handled in k and d.
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        if (position == 0) {
            return "Input Number";
        } else if (position == 1) {
            return "From Contacts";
        }
        return null;
    }
}
