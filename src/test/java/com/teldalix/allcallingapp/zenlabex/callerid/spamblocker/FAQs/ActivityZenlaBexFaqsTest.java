/*
 * Checks the FAQ screen in two ways. One test reaches it through the picker's menu and toggles an
 * answer, and the other checks the auto-start button. The toggle is checked in both directions: a
 * second click on question 4 brings the short answer back.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityZenlaBex;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ZenlaBexPickerTest;

import app.autostart.dialog.AutoStartIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ActivityZenlaBexFaqsTest {

    @Test
    public void questionOpensItsAnswerAndClosesIt() {
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        picker.findViewById(R.id.img_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the popup menu starts the FAQ activity, and its list is found inside the
        // popup's content by the picker test's helper.
        ListView menu = ZenlaBexPickerTest.findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        // The FAQ is built from the intent the picker started, the same way a user reaches it.
        ActivityZenlaBexFaqs_easydevsol faq = Robolectric.buildActivity(ActivityZenlaBexFaqs_easydevsol.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();

        faq.question4.performClick();
        assertEquals(View.VISIBLE, faq.answer4Complete.getVisibility());
        assertEquals(View.GONE, faq.answer4Short.getVisibility());

        faq.question4.performClick();
        assertEquals(View.GONE, faq.answer4Complete.getVisibility());
        assertEquals(View.VISIBLE, faq.answer4Short.getVisibility());
    }

    @Test
    public void autoStartButtonOpensTheFirstVendorScreenThatResolves() {
        ActivityZenlaBexFaqs_easydevsol faq = Robolectric.buildActivity(ActivityZenlaBexFaqs_easydevsol.class).setup().get();
        // Only the first legacy auto-start intent's component is registered, so it is the one
        // screen that resolves, and the dialog's button must start it.
        ComponentName vendorScreen = AutoStartIntents.legacyIntents.get(0).getComponent();
        shadowOf(faq.getPackageManager()).addActivityIfNotPresent(vendorScreen);

        faq.btnAutoStart.performClick();
        faq.autoStartDialog.findViewById(R.id.btnOpenSettings).performClick();

        assertEquals(vendorScreen, shadowOf(faq).getNextStartedActivity().getComponent());
    }
}
