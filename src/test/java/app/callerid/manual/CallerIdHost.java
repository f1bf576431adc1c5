/*
 * Test helper that reaches the caller ID screen as a user does: it builds Home, clicks its entry,
 * and picks the resulting intent out of the application's queue of started activities. nextStarted
 * drains that queue, so each call consumes every intent up to and including the one it returns,
 * and it returns null once the queue runs dry.
 */
package app.callerid.manual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.ActivityCallerID_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the caller ID screen as the app does: Home's caller ID entry, clicked. */
final class CallerIdHost {
  private CallerIdHost() {
  }

  static Activity openFromHome() {
    Application app = RuntimeEnvironment.getApplication();
    Activity home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
    home.findViewById(R.id.entryCallerId).performClick();
    Intent open = nextStarted(ActivityCallerID_easydevsol.class);
    assertEquals(new ComponentName(app, ActivityCallerID_easydevsol.class), open.getComponent());
    // The screen is built from the captured intent, so it gets exactly the extras Home put on it.
    return Robolectric.buildActivity(ActivityCallerID_easydevsol.class, open).setup().get();
  }

  /** The next screen of this type started; permission requests and other screens are passed over. */
  static Intent nextStarted(Class<? extends Activity> screen) {
    Application app = RuntimeEnvironment.getApplication();
    Intent started;
    while ((started = shadowOf(app).getNextStartedActivity()) != null) {
      if (new ComponentName(app, screen).equals(started.getComponent())) {
        return started;
      }
    }
    return null;
  }
}
