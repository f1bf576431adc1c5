package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SwitchCompat;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import d.i.b.b.a.a0.b;
import d.i.b.b.a.d_2;
import d.i.b.b.c.k_2;
import d.i.b.b.f.a.ao;
import d.i.b.b.f.a.em;
import d.i.b.b.f.a.en;
import d.i.b.b.f.a.hn;
import d.i.b.b.f.a.hq;
import d.i.b.b.f.a.iq;
import d.i.b.b.f.a.jn;
import d.i.b.b.f.a.lm;
import d.i.b.b.f.a.qt;
import d.i.b.b.f.a.r10;
import d.i.b.b.f.a.tp;
import d.i.b.b.f.a.up;
import d.i.b.b.f.a.x40;

import f.b.c.h_2;
import f.b.c.i_2;

import java.util.Objects;

/**
 * Battery announcement settings. Every switch writes straight to the "SpeakCallerName" prefs,
 * which the consent screen also reads at startup.
 */
public class ActivityBatteryAnnouncer_easydevsol extends i_2 {

  public FrameLayout adContainer;
  public TextView titleText;
  public SharedPreferences prefs;

  public SwitchCompat batteryLowSwitch;
  public SwitchCompat batteryFullSwitch;
  public SwitchCompat batteryEnableSwitch;
  public SwitchCompat silentModeSwitch;

  public SwitchCompat vibrateModeSwitch;

  public b nativeAd;
  public static final int defaultFlag = 0;

  public NotificationManager notificationManager;
  public Handler handler;
  /**
   * True while the low-battery switch is turning the master switch on. This stops the master
   * listener from also ticking the full-battery switch.
   */
  public boolean lowBatteryActive = false;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_battery_announcer);

    /*
      native ad
     */
    final String advertising_native_id = getString(R.string.native_advance_id);
    // Each native-ad setup step catches its own RemoteException. A failure is logged and the later
    // steps and the settings UI still run.
    k_2.g(this, "context cannot be null");
    hn adClientFactory = jn.f.b;
    r10 adapterCreator = new r10();
    Objects.requireNonNull(adClientFactory);
    ao loaderBuilder = new en(adClientFactory, this, advertising_native_id, adapterCreator).d(this, false);
    NativeAdLoadedListener onUnifiedNativeAdLoadedListener = new NativeAdLoadedListener(this);

    try {
      loaderBuilder.k3(new x40(onUnifiedNativeAdLoadedListener));
    } catch (RemoteException e2) {
      k_2.H3("Failed to add google native ad listener", e2);
    }
    try {
      loaderBuilder.zze();
    } catch (RemoteException e3) {
      k_2.w3("Failed to build AdLoader.", e3);
      iq stubSource = new iq();
      new hq(stubSource);
    }
    try {
      loaderBuilder.x3(new qt(4, false, -1, false, 1, null, false, 0));
    } catch (RemoteException e4) {
      k_2.H3("Failed to specify native ad options", e4);
    }
    AdFailedListener adListener = new AdFailedListener(this);

    try {
      loaderBuilder.g1(new em(adListener));
    } catch (RemoteException e8) {
      k_2.H3("Failed to set AdListener.", e8);
    }
    d_2 adLoader;
    try {
      // If building fails, a fallback loader is made so the load call below still has an object to
      // use.
      d_2 builtLoader = new d_2(this, loaderBuilder.zze(), lm.a);
      adLoader = builtLoader;
    } catch (RemoteException e5) {
      k_2.w3("Failed to build AdLoader.", e5);
      iq stubSource2 = new iq();
      d_2 fallbackLoader = new d_2(this, new hq(stubSource2), lm.a);
      adLoader = fallbackLoader;
    }
    tp adRequest = new tp();
    adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    try {
      adLoader.c.M(adLoader.a.a(adLoader.b, new up(adRequest)));
    } catch (RemoteException e) {
      k_2.w3("Failed to load ad.", e);
    }

    prefs = getSharedPreferences("SpeakCallerName", 0);
    handler = new Handler();

    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    batteryLowSwitch = (SwitchCompat) findViewById(R.id.batteryLow);
    batteryFullSwitch = (SwitchCompat) findViewById(R.id.batteryfull);
    batteryEnableSwitch = (SwitchCompat) findViewById(R.id.batteryEnable);
    silentModeSwitch = (SwitchCompat) findViewById(R.id.silent_mode_announce_sms);
    vibrateModeSwitch = (SwitchCompat) findViewById(R.id.announce_vibrate_mode_sms);

    /*
      checking switch
     */
    vibrateModeSwitch.setChecked(prefs.getBoolean("AnnouncewhileVibrateModeBat", false));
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
    // off clears isBatteryAnnounce even while low-battery stays on. The master switch goes off
    // only when both are off.
    batteryFullSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        try {
          if (checked) {
            prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
            prefs.edit().putBoolean("batteryFullSpeak", true).apply();
            batteryEnableSwitch.setChecked(true);
          } else {
            prefs.edit().putBoolean("isBatteryAnnounce", false).apply();
            prefs.edit().putBoolean("batteryFullSpeak", false).apply();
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
    // Master switch. Enabling also saves batteryFullSpeak and ticks the full switch unless
    // low-battery triggered it. Disabling unticks both child switches, and their listeners clear
    // their own keys.
    batteryEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = android.os.Build.VERSION.SDK_INT;
        Intent intent;
        if (z) {
          prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
          prefs.edit().putBoolean("batteryFullSpeak", true).apply();
          if (!lowBatteryActive) {
            batteryFullSwitch.setChecked(true);
          }
          // Below API 26 a plain startService is used and the foreground path is skipped.
          if (i < 26) {
            startService(new Intent(ActivityBatteryAnnouncer_easydevsol.this, SMSAnnouncer_Service.class));
            return;
          }
          intent = new Intent(ActivityBatteryAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
          intent.putExtra("events", "startBattery");
        } else {
          prefs.edit().putBoolean("isBatteryAnnounce", false).apply();
          prefs.edit().putBoolean("batteryFullSpeak", false).apply();
          if (batteryFullSwitch.isChecked()) {
            batteryFullSwitch.setChecked(false);
          }
          if (batteryLowSwitch.isChecked()) {
            batteryLowSwitch.setChecked(false);
          }
          // Reset so a later enable from this switch ticks the full-battery switch again.
          lowBatteryActive = false;
          if (i < 26) {
            stopService(new Intent(ActivityBatteryAnnouncer_easydevsol.this, BatteryAnnounceService_easydevsol.class));
            return;
          }
          intent = new Intent(ActivityBatteryAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
          intent.putExtra("events", "unregister");
          // From API 26 "stop" is sent only when no SMS or WhatsApp option is on; otherwise
          // nothing is sent and the service keeps running.
          if (prefs.getBoolean("whatsAppSenderName", false) || prefs.getBoolean("whatsAppMessageContent", false)  || prefs.getBoolean("sms", false) || prefs.getBoolean("smscontent", false)) {
            return;
          }
          intent.putExtra("events", "stop");
        }
        startForegroundService(intent);
      }
    });
    batteryLowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        try {
          if (checked) {
            prefs.edit().putBoolean("isBatteryAnnounce", true).apply();
            prefs.edit().putBoolean("batteryLowSpeak", true).apply();
            // Must be set before ticking the master switch, because its listener reads this flag.
            lowBatteryActive = true;
            batteryEnableSwitch.setChecked(true);
          } else {
            prefs.edit().putBoolean("isBatteryAnnounce", false).apply();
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
      public void onCheckedChanged(CompoundButton contactsAnnounce, boolean checked) {
        // Without Do Not Disturb access on API 23+, the pref is not saved even though the switch
        // shows as on; onResume turns it back off while access is still missing.
        if (checked) {
          NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          if (Build.VERSION.SDK_INT >= 23) {
            if (!nm.isNotificationPolicyAccessGranted()) {
              // ask for Do Not Disturb access before enabling announcements in silent mode
              h_2.a dialogBuilder = new h_2.a(ActivityBatteryAnnouncer_easydevsol.this);
              AlertController.b dialogParams = dialogBuilder.a;
              dialogParams.g = "Please enable this permission so we can announce your Sms sender name and sms content while your phone is on silent mode.";
              dialogParams.l = true;
              dialogParams.h = "Yes";
              dialogParams.i = new PermissionYesListener(ActivityBatteryAnnouncer_easydevsol.this);
              dialogParams.j = "No";
              dialogParams.k = new PermissionNoListener(ActivityBatteryAnnouncer_easydevsol.this);
              dialogBuilder.a().show();
              return;
            }
          }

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
      public void onCheckedChanged(CompoundButton contactsAnnounce, boolean isset) {
        if (isset) {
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
    finish();
  }

  @Override
  public void onDestroy() {
    // Release the loaded native ad, if any, with the screen.
    b nativeAd3 = this.nativeAd;
    if (nativeAd3 != null) {
      nativeAd3.a();
    }
    Handler handler2 = this.handler;
    if (handler2 != null) {
      // Stop the poller so it does not keep reposting after the activity is gone.
      handler2.removeCallbacks(silentModePoller);
    }
    super.onDestroy();
  }


  /**
   * Rechecks Do Not Disturb access every 500 ms. Once granted, it saves the silent-mode pref and
   * relaunches this screen. Below API 23 it does nothing and does not repost.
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
      // Keeps the switch matched to the real permission after returning from settings. Unchecking
      // fires its listener, which saves the pref as false.
      if (!notificationManager.isNotificationPolicyAccessGranted()) {
        silentModeSwitch.setChecked(false);
      }
    }
  }
}
