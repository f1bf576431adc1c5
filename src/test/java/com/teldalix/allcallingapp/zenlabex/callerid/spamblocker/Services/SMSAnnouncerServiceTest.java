/*
 * Tests SMSAnnouncer_Service and, below API 26, BatteryAnnounceService_easydevsol. start builds
 * the service with an intent, reports init success to the newest engine, and only then delivers
 * the start command. spoken reads the newest engine's last spoken text. battery broadcasts a
 * battery-changed intent with status, plug type and level, then drains the main looper. Each
 * announcement is switched on through the SpeakCallerName preferences, and the below-26 tests
 * patch Build.VERSION.SDK_INT and restore it in finally.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SMSAnnouncerServiceTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // Only US is available to the shadow engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    }

    private ServiceController<SMSAnnouncer_Service> start(Intent intent) {
        ServiceController<SMSAnnouncer_Service> service = Robolectric.buildService(SMSAnnouncer_Service.class, intent).create();
        // create makes the engine; init success is reported to it before the command is delivered.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return service.startCommand(0, 1);
    }

    private static String spoken() {
        // It reads the newest engine, so once another service creates an engine it reads that one
        // instead.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private void battery(int status, int plugged, int level) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level));
        // The receiver runs on the main looper, so idling makes it handle the change before the
        // test checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startBatterySpeaksFullAndLowOnlyWhenSwitchedOn() {
        prefs.edit().putBoolean("isBatteryAnnounce", true).putBoolean("batteryFullSpeak", true).apply();
        start(new Intent(app, SMSAnnouncer_Service.class).putExtra("events", "startBattery"));

        // Full status on AC power at level 100 is announced because batteryFullSpeak is on.
        battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC, 100);
        assertEquals("Battery fully charged. Please unplug your charger", spoken());

        // The text is cleared so the null check below tells whether anything new was said.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        // Discharging at level 15 is not announced while batteryLowSpeak is off.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 15);
        assertNull(spoken());

        // The switch is applied after the service started, and the same reading is then announced,
        // so the switch is read when each change arrives.
        prefs.edit().putBoolean("batteryLowSpeak", true).apply();
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 15);
        assertEquals("Battery low. Please connect your charger", spoken());
    }

    @Test
    public void stopSilencesAQueuedSmsWithoutACrash() {
        prefs.edit().putBoolean("sms", true).apply();
        ServiceController<SMSAnnouncer_Service> service = start(new Intent(app, SMSAnnouncer_Service.class)
                .putExtra("events", "SMSAnnouncer").putExtra("title", "Ann").putExtra("message", "hi"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();

        // The stop command arrives before the queued SMS has been spoken, and then the service is
        // destroyed.
        service.withIntent(new Intent(app, SMSAnnouncer_Service.class).putExtra("events", "stop")).startCommand(0, 2);
        service.destroy();
        // Six seconds of looper time pass, so any delayed speech would have run; nothing was said
        // and nothing threw.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertNull(shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void anSmsThatIsNotSpokenLetsTheNextOneThrough() {
        prefs.edit().putBoolean("sms", true).apply();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // In silent mode the first SMS is dropped without being spoken.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ServiceController<SMSAnnouncer_Service> service = start(new Intent(app, SMSAnnouncer_Service.class)
                .putExtra("events", "SMSAnnouncer").putExtra("title", "Ann").putExtra("message", "hi"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(spoken());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Back in normal mode, the next SMS sent to the same service is spoken.
        service.withIntent(new Intent(app, SMSAnnouncer_Service.class)
                .putExtra("events", "SMSAnnouncer").putExtra("title", "Bob").putExtra("message", "hi")).startCommand(0, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("You have a message from Bob", spoken());
    }

    @Test
    public void belowApi26TheBatteryServicePutsTheVolumeBackWhenItSpeaksNothing() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
            // Music volume starts at 3 so the test can see it restored.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
            prefs.edit().putBoolean("isBatteryAnnounce", true).putBoolean("batteryLowSpeak", true).apply();
            Robolectric.buildService(BatteryAnnounceService_easydevsol.class).create().startCommand(0, 1);
            // Level 50 gives a first reading, and nothing about it is asserted.
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 50);

            // Vibrate mode, with the vibrate switch left off.
            audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 10);
            // At level 10 the music volume is raised above 3 before the engine reports init.
            assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertNull("vibrate without its switch", spoken());
            // Nothing is spoken, and the volume goes back to 3.
            assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void belowApi26PluggingInIsNotAnnouncedAsLow() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            prefs.edit().putBoolean("isBatteryAnnounce", true).putBoolean("batteryLowSpeak", true).apply();
            Robolectric.buildService(BatteryAnnounceService_easydevsol.class).create().startCommand(0, 1);
            // reset drops the earlier engines and languages, so US is added again, and a null
            // instance below means no engine was made.
            ShadowTextToSpeech.reset();
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);

            // Plugging in creates no engine, so it is not announced as low.
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            ShadowLooper.idleMainLooper();
            assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

            // A low reading at 10 creates an engine and is spoken.
            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 10);
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("Battery low. Please connect your charger", spoken());

            battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 9);
            assertTrue("the earlier engine is released", shadowOf(tts).isShutdown());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
