/*
 * Checks the splash screen's delayed hand-off to home using Robolectric's main looper clock.
 * Nothing is started at 2.9 seconds, home is started by 3.1 seconds, and pressing back before the
 * delay means home is never started.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplash_easydevsolTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void opensHomeAfterThreeSeconds() {
    Robolectric.buildActivity(ActivitySplash_easydevsol.class).setup();

    // idleMainLooper with a duration advances the clock and runs only the tasks due by then, so
    // 2900 ms and then 200 ms more brackets the three-second mark.
    ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertNull(shadowOf(app).getNextStartedActivity());
    ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals(ActivityHome_easydevsol.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backCancelsHome() {
    ActivitySplash_easydevsol activity = Robolectric.buildActivity(ActivitySplash_easydevsol.class).setup().get();

    activity.onBackPressed();
    // Five seconds is well past the delay, so any hand-off still queued would have run.
    ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
