/*
 * Configures spoken announcements of incoming SMS and WhatsApp messages and saves every choice in
 * the "SpeakCallerName" SharedPreferences file. onCreate loads the saved values into switches and
 * a repeat-count spinner, and only then attaches listeners that write each change back. On Android
 * O and later, those listeners start SMSAnnouncer_Service as a foreground service or send it an
 * events=stop extra. Silent-mode announcing needs notification policy access: without it a dialog
 * is shown, onResume unchecks the switch, and silentModePoller rechecks every 500 ms. A
 * TextToSpeech engine, set to the language in the "speakingLocale" preference, speaks a test
 * phrase built from the user's prefix.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import app.announcer.NativeAdLoadedListener;
import app.announcer.NativeAdListener;
import app.announcer.SmsDialogCancelListener;
import app.announcer.PolicyAccessClickListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements OnInitListener so the TextToSpeech engine created in onCreate can call onInit once it
 * is ready, and the language is set there.
 */
public class ActivitySMSAnnouncer_easydevsol extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static final int defaultIndex = 0;
    /**
     * Assigned in onCreate from the "SpeakCallerName" file, then read by every listener, by onInit
     * and by onResume.
     */
    public SharedPreferences preferences;
    /**
     * Stays null until a listener or the save button calls preferences.edit(); onResume checks it
     * for null before it shows the media guide.
     */
    public SharedPreferences.Editor prefsEditor;
    public EditText prefixEditText;
    public Button testPrefixButton;
    public Button savePrefixButton;
    public TextToSpeech textToSpeech;
    public NotificationManager notificationManager;
    public Handler handler;
    /**
     * silentModeSwitch is a field because silentModePoller and onResume also change its state.
     */
    public SwitchCompat silentModeSwitch, WhatsAppSender_sw;
    /**
     * Kept as a field so the guide's dismiss button and the next showMediaGuide call can reach the
     * dialog that is on screen.
     */
    public AlertDialog mediaDialog;
    /**
     * Released in onDestroy when non-null.
     */
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    public TextView adPlaceText;

    // Polls until notification policy access is granted, then enables silent-mode announcing and restarts the screen
    public Runnable silentModePoller = new Runnable() {
        @Override
        public void run() {
            // Below API 23 the runnable does nothing and never reschedules itself, because policy
            // access can only be checked from API 23 on.
            if (Build.VERSION.SDK_INT >= 23) {
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    // Both the SMS and the WhatsApp silent-mode flags are set together, the same
                    // way the silentModeSwitch listener sets them.
                    prefsEditor.putBoolean("AnnouncewhileSilentModeSms", true).apply();
                    prefsEditor.putBoolean("AnnouncewhileSilentModeWhats", true).apply();
                    Toast.makeText(getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
                    // If the switch was off, this fires its listener; with access now granted it
                    // takes the branch that writes the flags again and may show the media guide.
                    silentModeSwitch.setChecked(true);
                    // Relaunches this screen and finishes the current one, so the new instance
                    // rebuilds every switch from the saved preferences.
                    Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, ActivitySMSAnnouncer_easydevsol.class);
                    startActivity(intent);
                    finish();
                    // Clears any pending post of this runnable. Otherwise the else branch reposts
                    // it every 500 ms until access is granted or onDestroy removes it.
                    handler.removeCallbacks(silentModePoller);
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_m_s_announcer);

        // A Handler created without a Looper binds to the calling thread's looper, here the main
        // thread, so the poller runs on the UI thread.
        handler = new Handler();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);




        adContainer = findViewById(R.id.f2_adplaceholder);
        adPlaceText = findViewById(R.id.adPlaceText);
        String AD_UNIT_ID = getString(R.string.native_advance_id);
        // The ad loads asynchronously and onCreate carries on at once. Results go to the two
        // listener objects, each built with this activity.
        new AdLoader.Builder(ActivitySMSAnnouncer_easydevsol.this, AD_UNIT_ID)
                .forNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

        findViewById(R.id.img_help).setOnClickListener(v -> showMediaGuide());
        SwitchCompat SMSSwitch = findViewById(R.id.switchSmsSender);
        WhatsAppSender_sw = findViewById(R.id.whatsAppSenderName);
        silentModeSwitch = findViewById(R.id.silent_mode_announce_sms);
        SwitchCompat vibrate = findViewById(R.id.announce_vibrate_mode_sms);
        SwitchCompat delay = findViewById(R.id.announce_delay_sms);
        SwitchCompat repeat = findViewById(R.id.announce_repeat_sms);
        final SwitchCompat smsswitch = findViewById(R.id.smscontent);

        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getSharedPreferences("SpeakCallerName", 0);

        // If sender announcing is off, the content switch is turned off as well, since the content
        // listener turns the sender switch back on whenever content is enabled.
        if (preferences.getBoolean("sms", false)) {
            SMSSwitch.setChecked(true);
        } else {
            SMSSwitch.setChecked(false);
            if (smsswitch.isChecked()) {
                smsswitch.setChecked(false);
                prefsEditor.putBoolean("smscontent", false).apply();
            }
        }

        // No listeners are attached yet, so these setChecked calls only restore the UI and write
        // nothing to preferences.
        SMSSwitch.setChecked(preferences.getBoolean("sms", false));
        WhatsAppSender_sw.setChecked(preferences.getBoolean("whatsAppSenderName", false));
        // The switch shows as on if either the SMS or the WhatsApp flag is set; the listeners
        // always write both flags together.
        silentModeSwitch.setChecked(preferences.getBoolean("AnnouncewhileSilentModeSms", false) || preferences.getBoolean("AnnouncewhileSilentModeWhats", false));
        vibrate.setChecked(preferences.getBoolean("AnnouncewhileVibrateModeSms", false) || preferences.getBoolean("AnnouncewhileVibrateModeWhats", false));

        delay.setChecked(preferences.getBoolean("AnnounceDelaySms", false));

        repeat.setChecked(preferences.getBoolean("AnnounceRepeatSms", false));

        smsswitch.setChecked(preferences.getBoolean("smscontent", false));

        ArrayList<String> numbers = new ArrayList<>();
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        ArrayAdapter<String> adp2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numbers);
        adp2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // How many times the service speaks a message when repeat is on: "1".."6" at positions 0..5.
        Spinner repeatTimes = findViewById(R.id.spinner_repeat_sms);
        repeatTimes.setAdapter(adp2);
        // A stored count of 1 to 6 maps to positions 0 to 5; for example a stored 3 gives position
        // 2. The default of 1 gives 0, and a stored 0 gives -1, which Math.max raises to 0.
        repeatTimes.setSelection(Math.max(preferences.getInt("SmsRepeatTimes", 1) - 1, defaultIndex));
        repeatTimes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the position back into a count, so position 4 is stored as 5.
                preferences.edit().putInt("SmsRepeatTimes", position + 1).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // When the screen opens, the service is started if either SMS option is already on. Below
        // Android O nothing is started here.
        if (preferences.getBoolean("sms", false) || preferences.getBoolean("smscontent", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
                startForegroundService(intent);

            }
        }

        // Each toggle gets a fresh editor. Every put is applied at once, and the apply at the end
        // writes nothing new.
        SMSSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int apiVersion = Build.VERSION.SDK_INT;
            prefsEditor = preferences.edit();
            if (isChecked) {
                prefsEditor.putBoolean("sms", true).apply();
                if (apiVersion >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
                    startForegroundService(intent);
                }
            } else {
                prefsEditor.putBoolean("sms", false).apply();
                // Turning the sender off also turns content off. setChecked fires the content
                // listener, which itself writes smscontent false and shows "Deactivated".
                if (smsswitch.isChecked()) {
                    smsswitch.setChecked(false);
                    prefsEditor.putBoolean("smscontent", false).apply();
                }
                // The service is stopped only when none of the five features remains on: WhatsApp
                // sender, WhatsApp content, SMS, SMS content and battery announcing. apply updates
                // the in-memory map immediately, so these reads already see "sms" as false.
                if (!            (preferences.getBoolean("whatsAppSenderName", false) || preferences.getBoolean("whatsAppMessageContent", false) || preferences.getBoolean("sms", false) || preferences.getBoolean("smscontent", false) || preferences.getBoolean("isBatteryAnnounce", false))) {
                    if (apiVersion >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
                        // Stopping is requested by sending startForegroundService an intent with
                        // the events=stop extra, not by calling stopService.
                        intent.putExtra("events", "stop");
                        startForegroundService(intent);
                    }
                }

            }
            prefsEditor.apply();
        });

        WhatsAppSender_sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int apiVersion = Build.VERSION.SDK_INT;
            // This one switch turns both WhatsApp keys, sender name and message content, on or off
            // together.
            if (isChecked) {
                preferences.edit().putBoolean("whatsAppSenderName", true).apply();
                preferences.edit().putBoolean("whatsAppMessageContent", true).apply();

                if (apiVersion >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
                    startForegroundService(intent);
                }
            } else {
                preferences.edit().putBoolean("whatsAppSenderName", false).apply();
                preferences.edit().putBoolean("whatsAppMessageContent", false).apply();
                if (!            (preferences.getBoolean("whatsAppSenderName", false) || preferences.getBoolean("whatsAppMessageContent", false) || preferences.getBoolean("sms", false) || preferences.getBoolean("smscontent", false) || preferences.getBoolean("isBatteryAnnounce", false))) {
                    if (apiVersion >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(ActivitySMSAnnouncer_easydevsol.this, SMSAnnouncer_Service.class);
                        // The same stop request as the SMS switch: the string extra events=stop.
                        intent.putExtra("events", "stop");
                        startForegroundService(intent);
                    }
                }

            }
        });

        // Turning content on while the sender is off turns the sender switch on. Its listener then
        // also writes sms true and starts the service.
        smsswitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = preferences.edit();
            if (isChecked) {
                prefsEditor.putBoolean("smscontent", true).apply();
                Toast.makeText(getApplicationContext(), "Activated", Toast.LENGTH_SHORT).show();
                if (!SMSSwitch.isChecked()) {
                    SMSSwitch.setChecked(true);
                    prefsEditor.putBoolean("sms", true).apply();
                }
            } else {
                prefsEditor.putBoolean("smscontent", false).apply();
                Toast.makeText(getApplicationContext(), "Deactivated", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.apply();
        });

        silentModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = preferences.edit();
            if (isChecked) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Below API M no permission check is made and the flags are written directly in
                // the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(ActivitySMSAnnouncer_easydevsol.this);
                    dialogBuilder.setMessage("Please enable this permission so we can announce your Sms sender name and sms content while your phone is on silent mode.");
                    dialogBuilder.setCancelable(true);
                    // Both dialog buttons get this activity so their handlers can act on it; if
                    // the user grants access, onResume and silentModePoller pick up the change.
                    PolicyAccessClickListener positiveListener = new PolicyAccessClickListener(ActivitySMSAnnouncer_easydevsol.this);
                    dialogBuilder.setPositiveButton("Yes", positiveListener);
                    SmsDialogCancelListener negativeListener = new SmsDialogCancelListener(ActivitySMSAnnouncer_easydevsol.this);
                    dialogBuilder.setNegativeButton("No", negativeListener);
                    dialogBuilder.create().show();
                } else {
                    prefsEditor.putBoolean("AnnouncewhileSilentModeSms", true).apply();
                    prefsEditor.putBoolean("AnnouncewhileSilentModeWhats", true).apply();
                    Toast.makeText(getApplicationContext(), "Speak on Silent Activated", Toast.LENGTH_SHORT).show();
                    // Shows the guide only the first time, because showMediaGuide sets
                    // isMediaAlreadyShownSMS to true. The inner check passes, since the flag was
                    // just written.
                    if (!preferences.getBoolean("isMediaAlreadyShownSMS", false)) {
                        if (preferences.getBoolean("AnnouncewhileSilentModeSms", false)) {
                            showMediaGuide();
                        }
                    }
                }

            } else {
                prefsEditor.putBoolean("AnnouncewhileSilentModeSms", false).apply();
                prefsEditor.putBoolean("AnnouncewhileSilentModeWhats", false).apply();
                Toast.makeText(getApplicationContext(), "Speak on Silent Deactivated", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.apply();
        });

        vibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = preferences.edit();
            if (isChecked) {
                // Like silent mode, vibrate mode writes the SMS and the WhatsApp keys together.
                prefsEditor.putBoolean("AnnouncewhileVibrateModeSms", true).apply();
                prefsEditor.putBoolean("AnnouncewhileVibrateModeWhats", true).apply();

                Toast.makeText(getApplicationContext(), "Speak in Vibrate Mode Activated", Toast.LENGTH_SHORT).show();
            } else {
                prefsEditor.putBoolean("AnnouncewhileVibrateModeSms", false).apply();
                prefsEditor.putBoolean("AnnouncewhileVibrateModeWhats", false).apply();
                Toast.makeText(getApplicationContext(), "Speak in Vibrate Mode Deactivated", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.apply();
        });


        delay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = preferences.edit();
            if (isChecked) {
                // Only an SMS key is written here; there is no WhatsApp counterpart.
                prefsEditor.putBoolean("AnnounceDelaySms", true).apply();
                Toast.makeText(getApplicationContext(), "Announce Delay Activated", Toast.LENGTH_SHORT).show();
            } else {
                prefsEditor.putBoolean("AnnounceDelaySms", false).apply();
                Toast.makeText(getApplicationContext(), "Announce Delay Deactivated", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.apply();
        });

        repeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = preferences.edit();
            if (isChecked) {
                // When this is on, the count chosen in the spinner saved as SmsRepeatTimes sets
                // how many times a message is spoken.
                prefsEditor.putBoolean("AnnounceRepeatSms", true).apply();
                Toast.makeText(getApplicationContext(), "Announcing Repeat Activated", Toast.LENGTH_SHORT).show();
            } else {
                prefsEditor.putBoolean("AnnounceRepeatSms", false).apply();
                Toast.makeText(getApplicationContext(), "Announcing Repeat Deactivated", Toast.LENGTH_SHORT).show();
            }
            prefsEditor.apply();
        });


        LinearLayout layout_prefix = findViewById(R.id.layout_sms_prefix);
        TextView image_tv = findViewById(R.id.image_tv_sms);
        LinearLayout button_layout = findViewById(R.id.button_layout_sms);
        ImageView img_back_btn = findViewById(R.id.img_back);
        img_back_btn.setOnClickListener(v -> finish());
        prefixEditText = findViewById(R.id.prefix_ET_sms);
        testPrefixButton = findViewById(R.id.test_prefix_btn_sms);
        savePrefixButton = findViewById(R.id.save_prefix_btn_sms);
        // A null default leaves the field empty when no prefix has been saved.
        prefixEditText.setText(preferences.getString("prefixTextSms", null));

        // onInit arrives later on its own, so the language is set only after the engine reports
        // success.
        try {
            textToSpeech = new TextToSpeech(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Toggles the prefix editor panel: the arrow points down while the buttons are shown and
        // right while they are hidden.
        layout_prefix.setOnClickListener(v -> {
            if (!button_layout.isShown()) {
                button_layout.setVisibility(View.VISIBLE);
                image_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_down, 0);
            } else {
                button_layout.setVisibility(View.GONE);
                image_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_right, 0);
            }
        });

        testPrefixButton.setOnClickListener(v -> {
            String text = prefixEditText.getText().toString();
            if (!text.isEmpty()) {
                try {
                    // The typed text is joined directly to the fixed sample sentence, and
                    // QUEUE_FLUSH drops anything still being spoken.
                    textToSpeech.speak(text + "You have a message from Sample Sender ", TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
            }
        });

        savePrefixButton.setOnClickListener(v -> {
            prefsEditor = preferences.edit();
            // Saves whatever is in the field, including empty text; only the test button rejects
            // empty input.
            prefsEditor.putString("prefixTextSms", prefixEditText.getText().toString());
            prefsEditor.apply();
            button_layout.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Marks the guide as shown before building it, so both the silent-mode listener and onResume
     * skip it from then on.
     */
    public final void showMediaGuide() {
        preferences.edit().putBoolean("isMediaAlreadyShownSMS", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_media_guide_sms, null);
        builder.setView(view);
        Button dismiss = view.findViewById(R.id.btnDismiss);
        // The click handler reads mediaDialog when it is clicked, so it closes whichever dialog
        // the field refers to at that moment.
        dismiss.setOnClickListener(v -> {
            if (mediaDialog != null && mediaDialog.isShowing()) {
                mediaDialog.dismiss();
            }
        });
      try {
          mediaDialog = builder.create();
          if (mediaDialog.getWindow() != null) {
              // Transparent background inset by 20 pixels on each side, so the inflated layout
              // sets the visible look of the dialog.
              mediaDialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
          }
      }catch (Exception e){
          e.printStackTrace();
      }
        // mediaDialog now refers to the dialog just created, so this normally shows it; the null
        // check covers create() throwing on the first call.
        if (mediaDialog != null && mediaDialog.isShowing()) mediaDialog.dismiss();

        else if (mediaDialog != null) mediaDialog.show();
    }

    /**
     * Maps a short language code to a Locale; any unknown code falls back to US English. For
     * example "ja" gives Locale.JAPAN and "es" gives Locale.US.
     */
    public final Locale getLocaleForCode(String code) {
        switch (code) {
            case "us":
                return Locale.US;
            case "fr":
                return Locale.FRANCE;
            case "de":
                return Locale.GERMANY;
            case "it":
                return Locale.ITALY;
            case "ru":
                // The ru, pt, hi and tr codes build locales with only a language and no country.
                return new Locale("ru");
            case "pt":
                return new Locale("pt");
            case "hi":
                return new Locale("hi");
            case "ja":
                return Locale.JAPAN;
            case "tr":
                return new Locale("tr");
            case "zh":
                return Locale.CHINA;
            default:
                return Locale.US;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // stop ends any speech in progress and shutdown then releases the engine. The poller is
        // removed so it cannot run after the activity is gone.
        try {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
            if (handler != null) {
                handler.removeCallbacks(silentModePoller);
            }
            if(nativeAd!=null){
                nativeAd.destroy();
            }
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInit(int status) {
        // The language is set only on success; on any other status the engine keeps its default.
        if (status == TextToSpeech.SUCCESS) {
            try {
                // With no saved choice the code is "us", which gives Locale.US.
                String speakingLocaleString = preferences.getString("speakingLocale", "us");
                Locale selectedLocale = getLocaleForCode(speakingLocaleString);
                textToSpeech.setLanguage(selectedLocale);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when the user comes back, for example from the policy-access settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                // If the switch was on, unchecking it fires its listener, which writes both silent
                // flags as false and shows the "Deactivated" toast.
                silentModeSwitch.setChecked(false);
            } else if (preferences != null && prefsEditor != null && !preferences.getBoolean("isMediaAlreadyShownSMS", false)) {
                if (preferences.getBoolean("AnnouncewhileSilentModeSms", false)) {
                    showMediaGuide();
                }
            }
        }
    }
}
