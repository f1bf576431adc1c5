/*
 * Checks that one tap on a language button stores its locale code ("de" for German) under
 * "speakingLocale" in the "SpeakCallerName" preferences. It also checks that the check mark, drawn
 * as the button's right-hand compound drawable, moves to that button and off English.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySpeakingLanguageTest {

    @Test
    public void languageButtonSavesItsLocaleAndTakesTheCheck() {
        ActivitySpeakingLanguage_easydevsol activity = Robolectric.buildActivity(ActivitySpeakingLanguage_easydevsol.class).setup().get();
        activity.findViewById(R.id.German).performClick();
        assertEquals("de", RuntimeEnvironment.getApplication().getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE)
                .getString("speakingLocale", null));
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // drawable.
        assertNotNull(activity.germanButton.getCompoundDrawables()[2]);
        assertNull(activity.englishButton.getCompoundDrawables()[2]);
    }
}
