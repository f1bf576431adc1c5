/*
 * Provides a settings screen for spoken caller-name announcements. It loads speed and pitch
 * percentages and a language code from the "SpeakCallerName" preferences into seek bars and
 * labels. Button and seek bar handling goes to listener objects, each built with this activity. A
 * TextToSpeech engine is created in onCreate, and its language is applied only in onInit once the
 * engine reports success. On Android 6.0 and later it can prompt for notification policy access,
 * and it stops the engine and any pending access polling when destroyed.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.settings.tts.FinishActivityClickListener;
import app.settings.tts.PitchSeekBarListener;
import app.settings.tts.ResetTtsClickListener;
import app.settings.tts.SaveSettingsClickListener;
import app.settings.tts.ShowDndPermissionDialog;
import app.settings.tts.SpeakTestClickListener;
import app.settings.tts.SpeedSeekBarListener;
import app.settings.tts.ToggleDetailsClickListener;

import java.util.Locale;

public class ActivityAnnouncerSettings_easydevsol extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public NotificationManager notificationManager;
    /**
     * Fallback for the speed and pitch preferences when no value is stored, so a first launch
     * shows "0%" and puts both seek bars at zero.
     */
    public static final int DEFAULT_INT = 0;
    // Polls until notification policy access is granted, then restarts this screen.
    public final Runnable dndChecker = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Below API 23 the runnable returns without reposting itself, so polling stops after
            // one run.
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            if (ActivityAnnouncerSettings_easydevsol.this.notificationManager.isNotificationPolicyAccessGranted()) {
                ActivityAnnouncerSettings_easydevsol activityAnnouncerSettings_easydevsol = ActivityAnnouncerSettings_easydevsol.this;
                activityAnnouncerSettings_easydevsol.startActivity(new Intent(activityAnnouncerSettings_easydevsol, ActivityAnnouncerSettings_easydevsol.class));
                ActivityAnnouncerSettings_easydevsol.this.finish();
                ActivityAnnouncerSettings_easydevsol activityAnnouncerSettings_easydevsol2 = ActivityAnnouncerSettings_easydevsol.this;
                // Removing callbacks after finish() makes sure no queued copy of this runnable
                // fires against the finished instance.
                activityAnnouncerSettings_easydevsol2.handler.removeCallbacks(activityAnnouncerSettings_easydevsol2.dndChecker);
                return;
            }
            // While access is still missing, the runnable reposts itself every 500 ms on the
            // shared handler until access is granted or onDestroy removes it.
            ActivityAnnouncerSettings_easydevsol.this.handler.postDelayed(this, 500L);
        }
    };
    public Handler handler;
    public float pitchValue;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    public TextToSpeech tts;
    public TextView languageText;
    public boolean hasChanged = false;
    public boolean pitchChanged = false;
    public boolean speedChanged = false;
    public boolean isInitialized = false;
    public float speedValue;
    public TextView speedText;
    public TextView pitchText;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcer_settings);
        // "notification" is the system service name for NotificationManager, which the access
        // checks and dndChecker rely on.
        this.notificationManager = (NotificationManager) getSystemService("notification");
        this.speedText = (TextView) findViewById(R.id.txt_speed);
        this.pitchText = (TextView) findViewById(R.id.txt_pitch);
        // Main-thread handler shared by dndChecker and onDestroy, so a pending check can be
        // cancelled on the same queue it was posted to.
        this.handler = new Handler();
        if (Build.VERSION.SDK_INT >= 23 && !this.notificationManager.isNotificationPolicyAccessGranted()) {
            // A separate handler delays the permission dialog by 300 ms after layout. Only
            // dndChecker, not this dialog post, is cleared in onDestroy.
            new Handler().postDelayed(new ShowDndPermissionDialog(this), 300L);
        }
        // Mode 0 is the private mode, so the stored speed, pitch and language values are readable
        // only by this app.
        this.preferences = getSharedPreferences("SpeakCallerName", 0);
        this.speedText.setText(this.preferences.getInt("speedInt", DEFAULT_INT) + "%");
        this.pitchText.setText(this.preferences.getInt("pitchValueInt", DEFAULT_INT) + "%");
        this.preferencesEditor = this.preferences.edit();
        // Passing this activity as the init listener means the engine's language is not set here.
        // It is set later, when onInit is called back.
        this.tts = new TextToSpeech(this, this);
        SeekBar pitchSeekBar = (SeekBar) findViewById(R.id.seekBarPitch);
        Button testButton = (Button) findViewById(R.id.testSpeak);
        SeekBar speedSeekBar = (SeekBar) findViewById(R.id.seekBarSpeed);
        final LinearLayout toggleableLayout = (LinearLayout) findViewById(R.id.hide_layout_pitch_settings);
        final TextView toggleableTextView = (TextView) findViewById(R.id.pitch_settings_tv);
        Button saveButton = (Button) findViewById(R.id.save_pitch_settings);
        Button resetButton = (Button) findViewById(R.id.reset_defaults);
        this.languageText = (TextView) findViewById(R.id.select_language_small_tv);
        // The label shows the raw stored code, for example "us", not a language name.
        this.languageText.setText(this.preferences.getString("speakingLocale", "us"));
        speedSeekBar.setProgress(this.preferences.getInt("speedInt", DEFAULT_INT));
        Log.e("Speed", "shared pref start" + this.preferences.getInt("speedInt", DEFAULT_INT));
        pitchSeekBar.setProgress(this.preferences.getInt("pitchValueInt", DEFAULT_INT));
        // The reset and save listeners get the toggleable layout and its header text, which the
        // details toggle listener also controls.
        resetButton.setOnClickListener(new ResetTtsClickListener(this, speedSeekBar, pitchSeekBar, toggleableLayout, toggleableTextView));
        saveButton.setOnClickListener(new SaveSettingsClickListener(this, toggleableLayout, toggleableTextView));
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new FinishActivityClickListener(this));
        toggleableTextView.setOnClickListener(new ToggleDetailsClickListener(this, toggleableLayout, toggleableTextView));
        testButton.setOnClickListener(new SpeakTestClickListener(this));
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        pitchSeekBar.setOnSeekBarChangeListener(new PitchSeekBarListener(this));
        findViewById(R.id.txtLanguage).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Returning from the language screen triggers onResume, which refreshes the
                // language label from preferences.
                ActivityAnnouncerSettings_easydevsol.this.startActivity(new Intent(ActivityAnnouncerSettings_easydevsol.this, ActivitySpeakingLanguage_easydevsol.class));
            }
        });
    }


    /**
     * Maps a stored language code to a Locale for the engine. Any code not listed, for example
     * "es", falls through to Locale.US, as "us" does.
     */
    public final Locale localeFor(String code) {
        switch (code) {
            case "us":
                // Use US English
                return Locale.US;

            case "hi":
                // Use Hindi
                return new Locale("hi");

            case "tr":
                // Use Turkish
                return new Locale("tr");

            case "ja":
                // Use Japanese
                return Locale.JAPAN;

            case "it":
                // Use Italy
                return Locale.ITALY;

            case "ru":
                // Use Russian
                return new Locale("ru");

            case "de":
                // Use German
                return Locale.GERMANY;

            case "pt":
                // Use Portuguese
                return new Locale("pt");

            case "fr":
                // Use France
                return Locale.FRANCE;

            case "zh":
                // Use Chinese
                return Locale.CHINA;

            default:
                // Use US English
                return Locale.US;
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // Stopping and then shutting down releases the engine's resources. Removing dndChecker
        // prevents a queued poll from restarting the screen after it is destroyed.
        try {
            if (this.tts != null) {
                this.tts.stop();
                this.tts.shutdown();
            }
            if (this.handler != null) {
                this.handler.removeCallbacks(this.dndChecker);
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public  void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS. On any other status the engine keeps its default
        // language.
        if (status == 0) {
            try {
                Log.i("change", "onInit: " + status + this.preferences.getString("speakingLocale", "us"));
                try {
                    // getString returns "us" when the key is absent, so Locale.ENGLISH is used
                    // only if a null comes back or setLanguage throws. For example, a stored "ja"
                    // resolves through localeFor to Locale.JAPAN.
                    if (this.preferences.getString("speakingLocale", "us") != null) {
                        String lang = this.preferences.getString("speakingLocale", "us");
                        if (lang != null) {
                            this.tts.setLanguage(localeFor(lang));
                        } else {
                            this.tts.setLanguage(Locale.ENGLISH);
                        }
                    } else {
                        this.tts.setLanguage(Locale.ENGLISH);
                    }
                } catch (Exception e) {
                    this.tts.setLanguage(Locale.ENGLISH);
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        // Refreshes the label on every resume so a code chosen on the language screen shows up
        // when the user comes back. The engine's language is still the one set in onInit.
        this.languageText.setText(this.preferences.getString("speakingLocale", "us"));
        super.onResume();
    }
}
