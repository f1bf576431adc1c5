/*
 * Sends each launch either to the splash screen or to a consent screen, based on the "opened" flag
 * in the "first" preferences, which only startBtn sets. Before choosing, it restarts announcement
 * services when any announcement flag in "SpeakCallerName" is on and isServiceRunning finds
 * BatteryAnnounceService_easydevsol not running. Returning users get ads initialised and go
 * straight to the splash. New users see the consent layout, whose privacy text opens a web page,
 * until startBtn stores consent and takes the same route.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class ActivityUserConsent_easydevsol extends AppCompatActivity {
  public TextView privacyText;
  public SharedPreferences prefs;
  public SharedPreferences speakPrefs;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = getSharedPreferences("first", 0);
    speakPrefs = getSharedPreferences("SpeakCallerName", 0);
    // Despite its name, isFirst is true only after consent was given, so true means the consent
    // screen is skipped.
    boolean isFirst = prefs.getBoolean("opened", false);

    // With all five flags false, no service is touched.
    if (speakPrefs.getBoolean("whatsAppSenderName", false) || speakPrefs.getBoolean("whatsAppMessageContent", false) || speakPrefs.getBoolean("sms", false) || speakPrefs.getBoolean("smscontent", false) || speakPrefs.getBoolean("isBatteryAnnounce", false)) {
      if (speakPrefs.getBoolean("isBatteryAnnounce", false)) {
        if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this)) {
          // Below API 26 the battery service is started directly; from 26 SMSAnnouncer_Service is
          // started in the foreground with events=startBattery instead.
          if (Build.VERSION.SDK_INT < 26) {
            startService(new Intent(this, BatteryAnnounceService_easydevsol.class));
          } else if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(this, SMSAnnouncer_Service.class);
            intent.putExtra("events", "startBattery");
            startForegroundService(intent);
          }
        }
      } else if (!isServiceRunning(BatteryAnnounceService_easydevsol.class, this) && Build.VERSION.SDK_INT >= 26) {
        Intent intent2 = new Intent(this, SMSAnnouncer_Service.class);
        startForegroundService(intent2);
      }
    }

    if (isFirst) {

      // The completion listener only logs each adapter's name, description and latency.
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
          Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
          for (String adapterClass : adapterStatusMap.keySet()) {
            AdapterStatus status = adapterStatusMap.get(adapterClass);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), Integer.valueOf(status.getLatency())));
          }
        }
      });

      startActivity(new Intent(this, ActivitySplash_easydevsol.class));
      // Finishing takes this screen off the back stack, so back from the splash does not return
      // here.
      finish();

    } else {
      setContentView(R.layout.activity_user_consent);
      privacyText = findViewById(R.id.txt_privacy);
      privacyText.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          try {
            // The catch stops a missing browser, which makes startActivity throw, from crashing
            // the screen.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apppolicy.example/privacypolicy.html"));
            startActivity(browserIntent);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
    }

  }

  /**
   * Consent handler taking a View, so it can serve as a click callback. The flag is stored before
   * navigating so later launches skip consent; any exception is only printed and the user stays on
   * this screen.
   */
  public void startBtn(View v) {
    try {
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
          Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
          for (String adapterClass : adapterStatusMap.keySet()) {
            AdapterStatus status = adapterStatusMap.get(adapterClass);
            // Null statuses are skipped before logging.
            if (status != null) {
              Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), Integer.valueOf(status.getLatency())));
            }
          }
        }
      });
      prefs.edit().putBoolean("opened", true).apply();
      startActivity(new Intent(this, ActivitySplash_easydevsol.class));
      finish();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Scans the running-service list, with no size cap, for an entry whose class name equals
   * serviceClass's name; returns false when the ActivityManager is null or nothing matches.
   */
  public final boolean isServiceRunning(Class<?> serviceClass, Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager != null) {
      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
    }
    return false;
  }
}
