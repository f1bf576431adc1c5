/*
 * Checks that a FAQ question expands its full answer and hides the short one, and that the
 * protected-apps button shows a toast naming the manufacturer when no vendor screen is available.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnnouncerFaqTest {

    @Test
    public void questionOpensItsAnswerAndProtectedAppsSaysWhenNoVendorScreen() {
        ActivityAnnouncerFaq_easydevsol activity = Robolectric.buildActivity(ActivityAnnouncerFaq_easydevsol.class).setup().get();
        activity.findViewById(R.id.question3).performClick();
        assertEquals(View.VISIBLE, activity.answerThreeComplete.getVisibility());
        assertEquals(View.GONE, activity.answerThreeShort.getVisibility());
        activity.protectedAppsButton.performClick();
        // The expected text is built from Build.MANUFACTURER as the test environment reports it.
        assertEquals("This is not needed in " + Build.MANUFACTURER + " devices", ShadowToast.getTextOfLatestToast());
    }
}
