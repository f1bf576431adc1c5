/*
 * Robolectric tests that open the two dialing-code screens and read every row of their list
 * adapters as text. The international list must hold one row per region libphonenumber supports,
 * include two known countries and keep Afghanistan before Zimbabwe. The area-code list must match
 * the hundred places in the bundled data file.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CodesListsTest {

    /**
     * Turns each adapter item into its toString text, so the assertions compare whole rows of the
     * form name, three spaces, code.
     */
    private static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void isdListHoldsEachCountryWithItsCode() {
        ActivityISD_easydevsol activity = Robolectric.buildActivity(ActivityISD_easydevsol.class).setup().get();
        List<String> rows = rows(activity.codesList.getAdapter());
        // The expected count comes from the library at run time, so a region added to or dropped
        // from libphonenumber changes it.
        assertEquals(PhoneNumberUtil.getInstance().getSupportedRegions().size(), rows.size());
        assertTrue(rows.contains("Pakistan   +92"));
        assertTrue(rows.contains("United Kingdom   +44"));
        // Afghanistan's row must come before Zimbabwe's, which checks that the list is sorted by
        // name.
        assertTrue(rows.indexOf("Afghanistan   +93") < rows.indexOf("Zimbabwe   +263"));
    }

    @Test
    public void stdListHoldsTheDataFilesAreaCodes() {
        ActivitySTD_easydevsol activity = Robolectric.buildActivity(ActivitySTD_easydevsol.class).setup().get();
        List<String> rows = rows(activity.codesList.getAdapter());
        // std_codes_pk.csv: 100 places after its comment line.
        assertEquals(100, rows.size());
        assertTrue(rows.contains("Karachi   021"));
        assertTrue(rows.contains("Islamabad/Rawalpindi   051"));
        assertTrue(rows.contains("Abottabad   0992"));
    }
}
