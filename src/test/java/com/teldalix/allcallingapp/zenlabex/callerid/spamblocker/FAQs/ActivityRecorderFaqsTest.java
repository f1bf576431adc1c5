/*
 * Checks the recorder FAQ screen: a question reveals its hidden answer, and each guide dialog, a
 * ViewPager of pages, shows its settings button on its last page. The accessibility guide's button
 * opens the system accessibility settings and closes the FAQ dialog.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityRecorderFaqsTest {

    @Test
    public void aQuestionOpensItsAnswerAndTheGuideOpensAccessibilitySettings() {
        ActivityRecorderFaqs_easydevsol activity = Robolectric.buildActivity(ActivityRecorderFaqs_easydevsol.class).setup().get();
        View answer = activity.findViewById(R.id.answer1);
        assertEquals(View.GONE, answer.getVisibility());
        activity.findViewById(R.id.question1).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());

        activity.findViewById(R.id.btn_accessibility).performClick();
        View open = ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_settings);
        ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.pager)).setCurrentItem(3);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.faqDialog.isShowing());
    }

    @Test
    public void eachGuideShowsItsButtonOnItsLastPageOnceThePagerSettles() {
        ActivityRecorderFaqs_easydevsol activity = Robolectric.buildActivity(ActivityRecorderFaqs_easydevsol.class).setup().get();
        activity.findViewById(R.id.btn_accessibility).performClick();
        assertShownOnPage(3, R.id.btn_open_settings);
        activity.findViewById(R.id.btn_infinix).performClick();
        assertShownOnPage(4, R.id.btnOpenSettings);
    }

    /**
     * Idles the main looper before jumping to the page without animation, so the guide's pager is
     * ready and visibility is checked on the settled page. The two guides use different button
     * ids, so the id is passed in.
     */
    private static void assertShownOnPage(int page, int buttonId) {
        Dialog guide = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(page, false);
        assertEquals(View.VISIBLE, guide.findViewById(buttonId).getVisibility());
    }
}
