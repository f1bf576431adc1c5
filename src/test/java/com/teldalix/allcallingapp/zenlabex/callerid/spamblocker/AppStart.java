package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host: the manifest's launcher activity first, then each
 * activity it opens while the main looper runs, printing each with the texts of its visible views.
 * Run by the README's start command; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    long seconds = Long.getLong("seconds", 5);
    for (long step = 0; step <= seconds * 2; step++) {
      if (next != null) {
        if (next.getComponent() == null) {
          System.out.println("== (outside the app) " + next);
        } else {
          Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
          Activity activity = Robolectric.buildActivity(type, next).setup().get();
          System.out.println("== " + type.getSimpleName());
          print(activity.getWindow().getDecorView());
        }
      }
      ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
      next = shadowOf(app).getNextStartedActivity();
    }
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
