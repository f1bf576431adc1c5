/*
 * Covers both launch paths of the consent screen, chosen by the "opened" flag in the "first"
 * preferences. On first run the consent layout shows a privacy link and a button; the button saves
 * the flag, opens the splash and finishes the activity. On a later run, with "sms" also set, the
 * screen skips its layout, opens the splash, starts SMSAnnouncer_Service and finishes.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserConsent_easydevsolTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void firstRunShowsConsentAndStartSavesFlagAndOpensSplash() {
    ActivityUserConsent_easydevsol activity = Robolectric.buildActivity(ActivityUserConsent_easydevsol.class).setup().get();

    // The privacy text opens an ACTION_VIEW intent, the first activity the test sees started.
    activity.findViewById(R.id.txt_privacy).performClick();
    Intent link = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());

    // The button is located by type, as the first Button found anywhere under the content view.
    findButton(activity.findViewById(android.R.id.content)).performClick();
    assertTrue(app.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("opened", false));
    assertEquals(ActivitySplash_easydevsol.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void laterRunSkipsConsentAndRestartsAnnouncer() {
    // commit writes synchronously, so both flags are in place before the activity reads them
    // during setup.
    app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("opened", true).commit();
    app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit().putBoolean("sms", true).commit();

    ActivityUserConsent_easydevsol activity = Robolectric.buildActivity(ActivityUserConsent_easydevsol.class).setup().get();

    // A missing privacy view shows that the consent layout was never set.
    assertNull(activity.findViewById(R.id.txt_privacy));
    assertEquals(ActivitySplash_easydevsol.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(SMSAnnouncer_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  /**
   * Depth-first search in child order that returns the first Button found, or null if there is
   * none. Subclasses such as CheckBox count as Buttons too.
   */
  private static Button findButton(View view) {
    if (view instanceof Button) {
      return (Button) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Button found = findButton(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
