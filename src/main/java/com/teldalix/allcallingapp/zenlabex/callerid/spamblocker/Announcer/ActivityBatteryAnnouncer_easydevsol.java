/*
 * Settings screen for battery announcements: five switches restore their state from the
 * "SpeakCallerName" preferences and save it when toggled, while a native ad loads into a
 * placeholder. The low-battery, full-battery and master switches tick and untick one another from
 * their listeners, so one tap can run several listeners in turn, and they share the
 * lowBatteryActive flag. Only the master's listener starts or stops a service:
 * BatteryAnnounceService_easydevsol below API 26, or SMSAnnouncer_Service in the foreground with
 * an "events" extra from 26. The silent-mode switch needs Do Not Disturb access and asks for it by
 * dialog, and silentModePoller can wait for the grant on handler.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

public class ActivityBatteryAnnouncer_easydevsol extends AppCompatActivity {

  public FrameLayout adContainer;
  public TextView adPlaceText;
  public SharedPreferences prefs;

  public SwitchCompat batteryLowSwitch;
  public SwitchCompat batteryFullSwitch;
  public SwitchCompat batteryEnableSwitch;
  public SwitchCompat silentModeSwitch;

  public SwitchCompat vibrateModeSwitch;

  public NativeAd nativeAd;
  public static final int defaultFlag = 0;

  public NotificationManager notificationManager;
  public Handler handler;
  /**
   * Set by the low switch just before it ticks the master, so the master's listener knows low
   * triggered it and leaves the full switch alone; cleared whenever low or the master goes off.
   */
  public boolean lowBatteryActive = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_battery_announcer);

    /*
      native ad
     */
    adContainer = findViewById(R.id.f2_adplaceholder);
    adPlaceText = findViewById(R.id.adPlaceText);
    final String advertising_native_id = getString(R.string.native_advance_id);
    // Result handling lives in NativeAdLoadedListener and AdFailedListener, both given this
    // activity; nativeAd is destroyed in onDestroy.
    new AdLoader.Builder(this, advertising_native_id)
        .forNativeAd(new NativeAdLoadedListener(this))
        .withAdListener(new AdFailedListener(this))
        .build()
        .loadAd(new AdRequest.Builder().build());

    prefs = getSharedPreferences("SpeakCallerName", 0);
    // Main-thread handler used only to run and cancel silentModePoller.
    handler = new Handler();

    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    batteryLowSwitch = findViewById(R.id.batteryLow);
    batteryFullSwitch = findViewById(R.id.batteryfull);
    batteryEnableSwitch = findViewById(R.id.batteryEnable);
    silentModeSwitch = findViewById(R.id.silent_mode_announce_sms);
    vibrateModeSwitch = findViewById(R.id.announce_vibrate_mode_sms);

    /*
      checking switch
     */
    vibrateModeSwitch.setChecked(prefs.getBoolean("AnnouncewhileVibrateModeBat", false));
    // Saved states are restored before any listener is attached below, so these calls write no
    // preferences and start or stop no service.
    silentModeSwitch.setChecked(prefs.getBoolean("AnnouncewhileSilentModeBat", false));

    batteryFullSwitch.setChecked(prefs.getBoolean("batteryFullSpeak", false));
    batteryEnableSwitch.setChecked(prefs.getBoolean("isBatteryAnnounce", false));
    batteryLowSwitch.setChecked(prefs.getBoolean("batteryLowSpeak", false));

    /*
      click listeners
     */
    findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Turning this on also ticks the master switch, whose listener starts the service. Turning it
    // off keeps isBatteryAnnounce while low-battery stays on. The master switch goes off only when
    // both are off.
    batteryFullSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        try {
          if (checked) {
            prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
            prefs.edit().putBoolean("batteryFullSpeak", true).apply();
            batteryEnableSwitch.setChecked(true);
          } else {
            // Example: full off while low is on keeps isBatteryAnnounce true and the master
            // ticked; with low also off it becomes false and the master is unticked, and the
            // master's listener then stops the service.
            prefs.edit().putBoolean("isBatteryAnnounce", batteryLowSwitch.isChecked()).apply();
            prefs.edit().putBoolean("batteryFullSpeak", false).apply();
            // Setting a switch to the state it already has fires no listener, so this call does
            // not recurse.
            batteryFullSwitch.setChecked(false);
            if (!batteryLowSwitch.isChecked()) {
              batteryEnableSwitch.setChecked(false);
              return;
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });
    // Master switch. Enabling also ticks the full switch and saves batteryFullSpeak, unless
    // low-battery triggered it. Disabling unticks both child switches, and their listeners clear
    // their own keys.
    batteryEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int i = android.os.Build.VERSION.SDK_INT;
        Intent intent;
        if (checked) {
          prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
          // Trace: ticking low sets lowBatteryActive and then ticks the master, so
          // batteryFullSpeak mirrors the full switch and full stays off. Ticking the master
          // directly writes true and ticks full, whose listener rewrites the same keys; the master
          // is already on, so it does not fire again.
          prefs.edit().putBoolean("batteryFullSpeak", !lowBatteryActive || batteryFullSwitch.isChecked()).apply();
          if (!lowBatteryActive) {
            batteryFullSwitch.setChecked(true);
          }
          // Below API 26 BatteryAnnounceService_easydevsol announces, started with a plain
          // startService; the foreground path is skipped.
          if (i < 26) {
            startService(new Intent(ActivityBatteryAnnouncer_easydevsol.this, BatteryAnnounceService_easydevsol.class));
            return;
          }
          // From API 26 the foreground SMSAnnouncer_Service is told through the events extra to
          // start battery announcing.
          intent = new Intent(ActivityBatteryAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
          intent.putExtra("events", "startBattery");
        } else {
          prefs.edit().putBoolean("isBatteryAnnounce", false).apply();
          prefs.edit().putBoolean("batteryFullSpeak", false).apply();
          // Full is unticked before low, so low's listener runs last and writes isBatteryAnnounce
          // from full's cleared state, leaving it false; each child listener also clears its own
          // speak key.
          if (batteryFullSwitch.isChecked()) {
            batteryFullSwitch.setChecked(false);
          }
          if (batteryLowSwitch.isChecked()) {
            batteryLowSwitch.setChecked(false);
          }
          lowBatteryActive = false;
          // Below API 26 only the directly started service is stopped.
          if (i < 26) {
            stopService(new Intent(ActivityBatteryAnnouncer_easydevsol.this, BatteryAnnounceService_easydevsol.class));
            return;
          }
          intent = new Intent(ActivityBatteryAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
          intent.putExtra("events", "unregister");
          // If a WhatsApp or SMS announcement flag is still on, nothing is sent and the foreground
          // service keeps running; otherwise the extra is overwritten with stop.
          if (prefs.getBoolean("whatsAppSenderName", false) || prefs.getBoolean("whatsAppMessageContent", false)  || prefs.getBoolean("sms", false) || prefs.getBoolean("smscontent", false)) {
            return;
          }
          intent.putExtra("events", "stop");
        }
        // Reached only on API 26 and above, because both branches return early below it.
        startForegroundService(intent);
      }
    });
    batteryLowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        try {
          if (checked) {
            prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
            prefs.edit().putBoolean("batteryLowSpeak", true).apply();
            // Set before ticking the master so the master's listener reads it.
            lowBatteryActive = true;
            batteryEnableSwitch.setChecked(true);
          } else {
            // Mirror of the full switch's off branch: the master goes off only when full is also
            // off.
            prefs.edit().putBoolean("isBatteryAnnounce", batteryFullSwitch.isChecked()).apply();
            prefs.edit().putBoolean("batteryLowSpeak", false).apply();
            batteryLowSwitch.setChecked(false);
            if (!batteryFullSwitch.isChecked()) {
              batteryEnableSwitch.setChecked(false);
            }
            lowBatteryActive = false;
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    });

    silentModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
          NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          // On API 23 and above without Do Not Disturb access, the dialog is shown and nothing is
          // saved; the switch stays ticked until onResume finds access still missing and unticks
          // it, and its listener then saves false.
          if (Build.VERSION.SDK_INT >= 23) {
            if (!nm.isNotificationPolicyAccessGranted()) {
              // ask for Do Not Disturb access before enabling announcements in silent mode
              AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityBatteryAnnouncer_easydevsol.this);
              dialogBuilder.setMessage("Please enable this permission so we can announce your Sms sender name and sms content while your phone is on silent mode.");
              dialogBuilder.setCancelable(true);
              dialogBuilder.setPositiveButton("Yes", new PermissionYesListener(ActivityBatteryAnnouncer_easydevsol.this));
              dialogBuilder.setNegativeButton("No", new PermissionNoListener(ActivityBatteryAnnouncer_easydevsol.this));
              dialogBuilder.create().show();
              return;
            }
          }

          // Below API 23, or with access already granted, the preference is saved at once.
          prefs.edit().putBoolean("AnnouncewhileSilentModeBat", true).apply();
          Toast.makeText(ActivityBatteryAnnouncer_easydevsol.this.getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
        } else {
          prefs.edit().putBoolean("AnnouncewhileSilentModeBat", false).apply();
          Toast.makeText(ActivityBatteryAnnouncer_easydevsol.this.getApplicationContext(), "Speak on Silent Deactivated", Toast.LENGTH_SHORT).show();
        }
      }
    });

    vibrateModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
          // Vibrate mode needs no extra permission, so the preference is saved directly.
          prefs.edit().putBoolean("AnnouncewhileVibrateModeBat", true).apply();
          Toast.makeText(ActivityBatteryAnnouncer_easydevsol.this.getApplicationContext(), "Speak in Vibrate Mode Activated", Toast.LENGTH_SHORT).show();
        } else {
          prefs.edit().putBoolean("AnnouncewhileVibrateModeBat", false).apply();
          Toast.makeText(ActivityBatteryAnnouncer_easydevsol.this.getApplicationContext(), "Speak in Vibrate Mode Deactivated", Toast.LENGTH_SHORT).show();
        }
      }
    });


  }
  @Override
  public void onBackPressed() {
    // Back finishes this screen without starting another one.
    finish();
  }

  @Override
  public void onDestroy() {
    // Releases the native ad and cancels any queued silentModePoller run so it cannot touch this
    // screen after destruction.
    NativeAd nativeAd3 = this.nativeAd;
    if (nativeAd3 != null) {
      nativeAd3.destroy();
    }
    Handler handler2 = this.handler;
    if (handler2 != null) {
      handler2.removeCallbacks(silentModePoller);
    }
    super.onDestroy();
  }


  /**
   * Polls every 500 ms for Do Not Disturb access. Once access is granted it saves the silent-mode
   * key, ticks the switch (whose listener saves and toasts again if it was off) and restarts this
   * screen as a new instance. Below API 23 it does nothing and does not repost itself, so polling
   * stops.
   */
  public final Runnable silentModePoller = new Runnable() {

    @Override
    public void run() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (notificationManager.isNotificationPolicyAccessGranted()) {
          prefs.edit().putBoolean("AnnouncewhileSilentModeBat", true).apply();
          Toast.makeText(ActivityBatteryAnnouncer_easydevsol.this.getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
          silentModeSwitch.setChecked(true);
          startActivity(new Intent(ActivityBatteryAnnouncer_easydevsol.this, ActivityBatteryAnnouncer_easydevsol.class));
          finish();
          handler.removeCallbacks(silentModePoller);
        } else {
          handler.postDelayed(this, 500);
        }
      }
    }
  };

  @Override
  public void onResume() {
    super.onResume();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!notificationManager.isNotificationPolicyAccessGranted()) {
        // Unticking fires the silent switch's listener, which saves false, so denied or revoked
        // access is written to preferences each time the screen resumes.
        silentModeSwitch.setChecked(false);
      }
    }
  }
}
