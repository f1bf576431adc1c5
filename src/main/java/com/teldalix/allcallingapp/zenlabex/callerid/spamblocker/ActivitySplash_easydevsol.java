/*
 * Shows the splash layout and, on each resume, schedules a SplashToHomeRunnable built with this
 * activity to run three seconds later on the Handler created in onCreate. Pausing or pressing back
 * removes the pending runnable, so leaving and coming back restarts the full delay.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.home.dialogs.SplashToHomeRunnable;

public class ActivitySplash_easydevsol extends AppCompatActivity {
  @Override
  public void onBackPressed() {
    // Back cancels the pending move, so the next screen does not open after the user has left this
    // one.
    if (handler != null) {
      handler.removeCallbacks(delayRunnable);
    }
    super.onBackPressed();
  }

  public Handler handler;
  public Runnable delayRunnable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    getSharedPreferences("first", 0);
    handler = new Handler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (handler != null) {
      handler.removeCallbacks(delayRunnable);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    delayRunnable = new SplashToHomeRunnable(this);
    // leave the splash screen after three seconds
    handler.postDelayed(delayRunnable, 3000L);
  }
}
