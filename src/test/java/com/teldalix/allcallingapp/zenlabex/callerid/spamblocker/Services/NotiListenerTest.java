/*
 * Tests the notification listener that turns message and dialer notifications into spoken
 * announcements and recorder commands. Setup does four things: it makes the SMS package used below
 * the default SMS app, allows the US locale for text-to-speech, clears the LocalBroadcastManager
 * singleton and creates a listener. post hands the listener a notification with a given package,
 * ticker and title. announced takes the next service the listener started, runs
 * SMSAnnouncer_Service with that intent, and returns what its engine spoke, or null if nothing was
 * started. The recorder tests send "recordEvents" local broadcasts with an isStarted flag and read
 * the recorder service intents that follow.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telecom.TelecomManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.contacts.model.WhitelistItem;
import app.zenlabex.repository.SpamRepository;

@RunWith(RobolectricTestRunner.class)
public class NotiListenerTest {
    private Application app;
    private SharedPreferences prefs;
    private NotiListener_easydevsol listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The announcement switches live in this preferences file, and each test turns on only
        // what it needs.
        prefs = app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // The SMS test posts from this same package, which is why its notifications count as SMS.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // The broadcast manager is a process-wide singleton: each test's listener gets a fresh one.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The listener is created after the reset, so the broadcasts the tests send go through the
        // fresh manager it listens on.
        listener = Robolectric.buildService(NotiListener_easydevsol.class).create().get();
    }

    private void post(String pkg, String ticker, String title) {
        Notification notification = new Notification();
        notification.tickerText = ticker;
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        // The package doubles as the op package, with id 1, no tag, uid and pid 0, the current
        // user, no group key and post time 0.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0));
    }

    /** Hands the intent the listener sent on to SMSAnnouncer_Service and returns what it said. */
    private String announced() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Null here means the listener started no service for the notification.
        if (intent == null) {
            return null;
        }
        ServiceController<SMSAnnouncer_Service> service = Robolectric.buildService(SMSAnnouncer_Service.class, intent).create();
        // Creating the service made a new engine, which is now the latest instance.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Init success is reported before the start command is delivered, since the shadow never
        // reports it by itself.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        service.startCommand(0, 1);
        // One second of looper time lets any speech the service posts with a delay run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void smsFromTheDefaultAppIsSpokenByTheOptions() {
        post("com.android.messaging", "Ann: see you at 5", null);
        // With the sms switch off, nothing is started.
        assertNull("SMS off", announced());

        prefs.edit().putBoolean("sms", true).apply();
        post("com.android.messaging", "Ann: see you at 5", null);
        // The sender is the ticker text before the colon, so "Ann: see you at 5" gives "Ann".
        assertEquals("You have a message from Ann", announced());

        prefs.edit().putBoolean("smscontent", true).apply();
        post("com.android.messaging", "Ann: see you at 5", null);
        // The content is everything after the colon with its leading space kept, which is why the
        // expected line has two spaces before "see".
        assertEquals("You have a message from Ann and message is  see you at 5", announced());

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        post("com.android.messaging", "Ann: see you at 5", null);
        assertNull("silent without its switch", announced());
    }

    @Test
    public void whatsAppMessageIsSpokenWhenItsSwitchIsOn() {
        // The sender name is the ticker text after "Message from", lower-cased, so "Bob Lee" is
        // spoken as "bob lee".
        prefs.edit().putBoolean("whatsAppSenderName", true).putBoolean("whatsAppMessageContent", true).apply();
        post("com.whatsapp", "Message from Bob Lee", null);
        assertEquals("You have a new whatsApp message from bob lee", announced());

        // With both switches off, the listener starts nothing.
        prefs.edit().putBoolean("whatsAppSenderName", false).putBoolean("whatsAppMessageContent", false).apply();
        post("com.whatsapp", "Message from Bob", null);
        assertNull(announced());
    }

    @Test
    public void belowApi26WhatsAppPutsTheVolumeBackWhenItCannotSpeakAndThenSpeaksTheNextMessage() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3 so the test can see it restored.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Only the US locale was made available, so "ja" cannot be used and nothing is spoken.
        prefs.edit().putBoolean("whatsAppSenderName", true).putString("speakingLocale", "ja").apply();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field; it is patched to 25 for the older code path and put back in
        // finally so other tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            post("com.whatsapp", "Message from Bob Lee", null);
            // Here the engine is taken straight after post, with no service run in between.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("language not available", 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

            // With "us" the next message is spoken, so the failure above does not block later
            // messages.
            prefs.edit().putString("speakingLocale", "us").apply();
            post("com.whatsapp", "Message from Bob Lee", null);
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals("You have a new whatsApp message from bob lee", shadowOf(tts).getLastSpokenText());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void outgoingCallRecordEventStartsTheRecorderUnlessWhitelisted() throws InterruptedException {
        app.getSharedPreferences("prefRecorder", Context.MODE_PRIVATE).edit().putBoolean("isEnabled", true).apply();
        // The dialer is made the system dialer, so its notification title is read as the other
        // party's number.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setSystemDialerPackage("com.android.dialer");
        // The title "+92 300 1234567" ends up as +923001234567, with its spaces removed.
        post("com.android.dialer", null, "+92 300 1234567");

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("recordEvents").putExtra("isStarted", true));
        // Two seconds of looper time let the delayed start go out.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyAccessibilityService_easydevsol.class.getName(), started.getComponent().getClassName());
        assertEquals("startRec", started.getStringExtra("REC"));
        assertEquals("+923001234567", started.getStringExtra("number"));

        SpamRepository repository = new SpamRepository(app);
        repository.insert(new WhitelistItem("w1", "Boss", "+923001234567"));
        // The insert lands asynchronously, so the test waits until the whitelist lookup sees it.
        TestSupport.waitUntil(() -> repository.isWhitelisted("+923001234567"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("recordEvents").putExtra("isStarted", true));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Once the number is whitelisted, the same event starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        TestSupport.closeDatabase();
    }

    @Test
    public void belowAndroid10TheDialersTitleNamesTheCallerAndACallEndedWithinTheDelayIsNotRecorded() {
        app.getSharedPreferences("prefRecorder", Context.MODE_PRIVATE).edit().putBoolean("isEnabled", true).apply();
        // Here the dialer is only the default dialer, not the system one.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("com.android.dialer");
        int sdk = Build.VERSION.SDK_INT;
        // SDK 28 takes the path for versions below Android 10.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // A notification from an unrelated package is posted first, and its title must not be
            // taken as the number.
            post("com.example.shop", null, "Sale now on");
            post("com.android.dialer", null, "+92 300 1234567");
            LocalBroadcastManager events = LocalBroadcastManager.getInstance(app);
            // Start and stop arrive back to back, before the start delay has run out.
            events.sendBroadcast(new Intent("recordEvents").putExtra("isStarted", true));
            events.sendBroadcast(new Intent("recordEvents").putExtra("isStarted", false));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Only stopRec goes out; the pending start is dropped.
            assertEquals("stopRec", shadowOf(app).getNextStartedService().getStringExtra("REC"));
            assertNull("no start after the call ended", shadowOf(app).getNextStartedService());

            // A start left alone for two seconds does go out, with the number taken from the
            // dialer's title.
            events.sendBroadcast(new Intent("recordEvents").putExtra("isStarted", true));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("+923001234567", shadowOf(app).getNextStartedService().getStringExtra("number"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            TestSupport.closeDatabase();
        }
    }
}
