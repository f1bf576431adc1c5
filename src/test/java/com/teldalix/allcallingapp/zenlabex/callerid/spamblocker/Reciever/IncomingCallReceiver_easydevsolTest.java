/*
 * Tests of the phone-state receiver with SDK_INT forced to 27 and restored afterwards. Teardown
 * also resets the receiver's static call flags and the service's announceCall flag, which would
 * otherwise carry over into the next test. Each test writes preferences, sends phone-state
 * broadcasts through phoneState, then checks the services, activities and broadcasts that
 * followed. The announcing service is built from the intent the receiver started, with a shadow
 * text-to-speech engine reported ready, so tests can read what was spoken.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IInterface;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.IncomingCallTestBase;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.CallService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ServiceRecorder_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityCustomCallScreen_easydevsol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.contacts.model.WhitelistItem;
import app.model.NumberEntry;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.SpamRepository;

/** The receiver's own path, below API 28: phone-state broadcasts as the manifest routes them. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiver_easydevsolTest extends IncomingCallTestBase {
    /**
     * The real SDK level, kept so tearDown can restore it.
     */
    private int sdk;

    /** The hidden calls that ITelephony still declares on older devices. */
    public interface OlderTelephony {
        void silenceRinger();

        void endCall();
    }

    @Before
    public void setUp() {
        sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        TestSupport.closeDatabase();
        IncomingCallReceiver_easydevsol.isRinging = false;
        IncomingCallReceiver_easydevsol.isInCall = false;
        IncomingCallReceiver_easydevsol.shouldAnnounce = false;
        IncomingCallReceiver_easydevsol.offHookCount = 0;
        CallService_easydevsol.announceCall = false;
    }

    private void phoneState(String state, String number) {
        // Sends the broadcast with state and number extras, then idles so the receiver has run
        // before the test continues.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the announcing service as the receiver started it, its engine ready. */
    private CallService_easydevsol announcer(Intent intent) {
        // US is registered as available so the engine can speak in that language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        CallService_easydevsol service = Robolectric.buildService(CallService_easydevsol.class, intent).create().startCommand(0, 1).get();
        // The shadow engine becomes ready only when its init listener is called with SUCCESS; the
        // spoken text is checked after this.
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return service;
    }

    private String announce(Intent intent) {
        // Null when nothing was spoken, as in the test for a number outside the chosen list.
        return shadowOf(announcer(intent).tts).getLastSpokenText();
    }

    @Test
    public void ringingAnnouncesTheCallersNameOrNumber() {
        prefs("SpeakCallerName").putBoolean("call", true).putString("prefixText", "Hello").apply();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        // 03001234567 is Ali Khan in the fake contacts, so the name follows the prefix text Hello.
        assertEquals("Hello Ali Khan is calling you.", announce(nextService(CallService_easydevsol.class)));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03001234567");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03451234567");
        // An unknown number is spoken in +92 form: 03451234567 becomes +923451234567.
        assertEquals("Hello An Unknown Number +923451234567 is calling you.", announce(nextService(CallService_easydevsol.class)));
    }

    @Test
    public void theAnnouncementRepeatsUntilTheCallIsAnswered() {
        prefs("SpeakCallerName").putBoolean("call", true).apply();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        CallService_easydevsol service = announcer(nextService(CallService_easydevsol.class));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        int spoken = shadowOf(service.tts).getSpokenTextList().size();
        // More than one utterance within 4 s shows that the announcement repeats.
        assertTrue(spoken > 1);

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "03001234567");
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        // After off-hook, a further 8 s adds no utterances.
        assertEquals(spoken, shadowOf(service.tts).getSpokenTextList().size());
    }

    @Test
    public void aNumberOutsideTheChosenListIsNotAnnounced() {
        prefs("SpeakCallerName").putBoolean("call", true).putInt("AnnouncerList", 1).apply();
        // As an earlier announced call leaves it.
        IncomingCallReceiver_easydevsol.shouldAnnounce = true;

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03451234567");

        assertNull(announce(nextService(CallService_easydevsol.class)));
    }

    @Test
    public void aBlockedNumberAndAPrefixMatchAreEndedWhileAnotherRingsOn() {
        List<String> telephonyCalls = new ArrayList<>();
        Object telephony = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ITelephony.class, OlderTelephony.class},
                (proxy, method, args) -> {
                    // asBinder must return a binder for the service registration; every other
                    // method name is recorded and answered with null.
                    if (method.getName().equals("asBinder")) {
                        return new Binder();
                    }
                    telephonyCalls.add(method.getName());
                    return null;
                });
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, (IInterface) telephony);
        prefs("prefBlocker").putBoolean("isEnabled", true).apply();
        // 03211234567 becomes +923211234567, which begins with this prefix.
        prefs("numberBegin").putString("number", "+92321").apply();
        prefs("prefZenlaBex").putBoolean("isEnabled", true).apply();
        // The blocked entry matches 03001111111 once that number is put in +92 form.
        new DatabaseViewModel(app).insert(new NumberEntry("b1", "Spammer", "+923001111111"));

        // A hidden caller arrives with a null number and still gets the call screen.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull("a hidden number still gets the call screen", shadowOf(app).getNextStartedActivity());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001111111");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("no call screen for an ended call", shadowOf(app).getNextStartedActivity());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03001111111");
        // The prefix-matched call is ended, which adds the second silenceRinger and endCall pair
        // below.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03211234567");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03211234567");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A number neither blocked nor prefix-matched rings on and reaches the call screen.
        assertEquals("+923001234567", shadowOf(app).getNextStartedActivity().getStringExtra("callingNumber"));

        // Two ended calls, each silenced and then ended; the hidden call and the last call made no
        // telephony calls.
        assertEquals(Arrays.asList("silenceRinger", "endCall", "silenceRinger", "endCall"), telephonyCalls);
    }

    @Test
    public void offHookStartsAndIdleStopsTheRecorderButNotForAWhitelistedNumber() {
        prefs("prefRecorder").putBoolean("isEnabled", true).apply();
        // The whitelisted number matches 03003333333 once it is put in +92 form.
        new SpamRepository(app).insert(new WhitelistItem("w1", "Boss", "+923003333333"));

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "03001234567");
        // Off-hook after ringing starts the recorder with the raw number and marks the call as
        // incoming.
        Intent start = nextService(ServiceRecorder_easydevsol.class);
        assertEquals("startRec", start.getStringExtra("REC"));
        assertEquals("03001234567", start.getStringExtra("number"));
        assertTrue(start.getBooleanExtra("incoming", false));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03001234567");
        assertEquals("stopRec", nextService(ServiceRecorder_easydevsol.class).getStringExtra("REC"));

        // The whitelisted call starts no service at all, neither on off-hook nor on idle.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "03003333333");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03003333333");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void batteryAnnouncingStopsWhileACallRingsAndRestartsAfterIt() {
        prefs("SpeakCallerName").putBoolean("isBatteryAnnounce", true).apply();
        runningServices(SMSAnnouncer_Service.class);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        assertEquals("stop", nextService(SMSAnnouncer_Service.class).getStringExtra("events"));
        runningServices();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03001234567");

        assertEquals("startBattery", nextService(SMSAnnouncer_Service.class).getStringExtra("events"));
    }

    @Test
    public void ringingOpensTheCallScreenAndIdleClosesIt() {
        prefs("prefZenlaBex").putBoolean("isEnabled", true).apply();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "03001234567");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityCustomCallScreen_easydevsol.class.getName(), screen.getComponent().getClassName());
        assertEquals("+923001234567", screen.getStringExtra("callingNumber"));
        assertEquals("Ali Khan", screen.getStringExtra("callingName"));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "03001234567");
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast closes the call screen: action avengers, with flashAven set to
        // finish.
        Intent close = broadcasts.get(broadcasts.size() - 1);
        assertEquals("avengers", close.getAction());
        assertEquals("finish", close.getStringExtra("flashAven"));
    }
}
