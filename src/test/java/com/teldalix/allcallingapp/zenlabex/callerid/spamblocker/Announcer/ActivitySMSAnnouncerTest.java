/*
 * Checks the SMS announcer screen after opening it the way Home does. setUp clicks Home's entry,
 * builds the activity from the intent Home started and clears the started services, so each test
 * sees only the services its own clicks start. Switches are checked through the "SpeakCallerName"
 * preferences and the intents sent to SMSAnnouncer_Service, where a stop is an intent whose
 * "events" extra is "stop".
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivitySMSAnnouncerTest {
    private Application app;
    private SharedPreferences prefs;
    private ActivitySMSAnnouncer_easydevsol activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // Opened as the app opens it: from Home's entry.
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
        home.findViewById(R.id.entrySmsAnnouncer).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySMSAnnouncer_easydevsol.class.getName(), open.getComponent().getClassName());
        activity = Robolectric.buildActivity(ActivitySMSAnnouncer_easydevsol.class, open).setup().get();
        // Clearing here means nextService() returns only the services started by a test's clicks,
        // not any started while the screens were built.
        shadowOf(app).clearStartedServices();
    }

    /**
     * Takes the oldest started service not yet read, or null when none is left.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void smsAndWhatsAppSwitchesWriteTheirKeysAndStartOrStopTheService() {
        activity.findViewById(R.id.switchSmsSender).performClick();
        assertTrue(prefs.getBoolean("sms", false));
        Intent started = nextService();
        assertEquals(SMSAnnouncer_Service.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.smscontent).performClick();
        assertTrue(prefs.getBoolean("smscontent", false));

        // Turning "sms" off also clears "smscontent" and sends the stop intent.
        activity.findViewById(R.id.switchSmsSender).performClick();
        assertFalse(prefs.getBoolean("sms", false));
        assertFalse(prefs.getBoolean("smscontent", false));
        assertEquals("stop", nextService().getStringExtra("events"));

        // The "whatsAppSenderName" switch turns "whatsAppMessageContent" on along with it and
        // starts the same service.
        activity.findViewById(R.id.whatsAppSenderName).performClick();
        assertTrue(prefs.getBoolean("whatsAppSenderName", false));
        assertTrue(prefs.getBoolean("whatsAppMessageContent", false));
        assertEquals(SMSAnnouncer_Service.class.getName(), nextService().getComponent().getClassName());

        activity.findViewById(R.id.whatsAppSenderName).performClick();
        assertFalse(prefs.getBoolean("whatsAppSenderName", false));
        assertEquals("stop", nextService().getStringExtra("events"));
    }

    @Test
    public void repeatTimesAreSaved() {
        ((Spinner) activity.findViewById(R.id.spinner_repeat_sms)).setSelection(2);
        // The spinner's listener runs on the looper, and position 2 is saved as 3 under
        // "SmsRepeatTimes", one more than the position.
        ShadowLooper.idleMainLooper();
        assertEquals(3, prefs.getInt("SmsRepeatTimes", 0));
    }

    @Test
    public void silentModeAsksForDoNotDisturbAccessThenSavesSmsAndWhatsAppKeys() {
        activity.findViewById(R.id.silent_mode_announce_sms).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is stored while the access dialog is showing.
        assertFalse(prefs.getBoolean("AnnouncewhileSilentModeSms", false));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Access is granted after the positive button but before the looper idles, so the work
        // that runs when the looper idles finds it granted and writes both silent-mode keys.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        ShadowLooper.idleMainLooper();

        assertTrue(prefs.getBoolean("AnnouncewhileSilentModeSms", false));
        assertTrue(prefs.getBoolean("AnnouncewhileSilentModeWhats", false));
    }

    @Test
    public void prefixTestSpeaksAndSaveStoresIt() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // The activity created its engine during setUp, so the last shadowed instance is that
        // engine, and its init is fired with SUCCESS before anything is spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.findViewById(R.id.layout_sms_prefix).performClick();
        ((EditText) activity.findViewById(R.id.prefix_ET_sms)).setText("Hello. ");

        // The test button speaks the typed prefix followed by the sample sender text, spaces kept:
        // "Hello. " plus "You have a message from Sample Sender ".
        activity.findViewById(R.id.test_prefix_btn_sms).performClick();
        assertEquals("Hello. You have a message from Sample Sender ", shadowOf(tts).getLastSpokenText());

        // Saving stores the prefix exactly as typed, trailing space included.
        activity.findViewById(R.id.save_prefix_btn_sms).performClick();
        assertEquals("Hello. ", prefs.getString("prefixTextSms", null));
    }
}
