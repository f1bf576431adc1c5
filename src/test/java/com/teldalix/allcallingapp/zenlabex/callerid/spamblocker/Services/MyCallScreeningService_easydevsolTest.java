/*
 * Runs incoming calls through call screening and phone-state handling. screen creates a new
 * screening service and hands it call details for one number, as Telecom would. phoneState
 * broadcasts a phone-state change to the application and drains the main looper, so the receiver
 * has acted before the test checks anything. The number passed to screen is the one later intents
 * carry, as the recorder test shows, so each test screens a call before sending states. Features
 * are switched on through the base class's prefs helper, and the services started in reply are
 * read with its nextService helper.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.Phone;
import android.telephony.TelephonyManager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.IncomingCallTestBase;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Reciever.IncomingCallReceiver_easydevsol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.contacts.model.WhitelistItem;
import app.model.NumberEntry;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.SpamRepository;

/** From API 28: the screening service gets each call's details, and the receiver hands it the phone states. */
@RunWith(RobolectricTestRunner.class)
public class MyCallScreeningService_easydevsolTest extends IncomingCallTestBase {

    @After
    public void tearDown() {
        TestSupport.closeDatabase();
        // These static fields outlive a single test, so they are reset by hand for the next one.
        IncomingCallReceiver_easydevsol.isRinging = false;
        IncomingCallReceiver_easydevsol.callEventListener = null;
    }

    /** Telecom binds the service and hands it the incoming call. */
    private MyCallScreeningService_easydevsol screen(String number) {
        // Only create runs; no start command is delivered before onScreenCall.
        MyCallScreeningService_easydevsol service = Robolectric.buildService(MyCallScreeningService_easydevsol.class).create().get();
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build());
        return service;
    }

    private boolean rejected(MyCallScreeningService_easydevsol service) {
        // An empty Optional (no response yet) also gives false, so a call left waiting looks like
        // one let through; the whitelist check tests isPresent for that reason.
        return shadowOf(service).getLastRespondToCallInput().map(input -> input.getCallResponse().getRejectCall()).orElse(false);
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        // The receiver runs on the main looper, so without this the broadcast would still be
        // queued when the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the TTS service as the screening service started it and gives what it said. */
    private String speak(Intent intent) {
        // Makes the US locale available to the shadow engine so the service can speak in it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TTS_Service_easydevsol service = Robolectric.buildService(TTS_Service_easydevsol.class, intent).create().startCommand(0, 1).get();
        // The shadow engine never reports init on its own, so success is reported here.
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Advances 600 ms of looper time so any speech the service posts with a delay up to that
        // has run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(service.tts).getLastSpokenText();
    }

    @Test
    public void aBlockedNumberAndAPrefixMatchAreRejectedWhileAWhitelistedNumberRingsOn() {
        // Blocking is on, and any number starting with +92321 counts as a prefix match.
        prefs("prefBlocker").putBoolean("isEnabled", true).apply();
        prefs("numberBegin").putString("number", "+92321").apply();
        new DatabaseViewModel(app).insert(new NumberEntry("b1", "Spammer", "+923001111111"));
        new SpamRepository(app).insert(new WhitelistItem("w1", "Boss", "+923003333333"));

        assertTrue(rejected(screen("+923001111111")));
        // +923211234567 is not in the blocked list but starts with +92321, so the prefix rule
        // rejects it.
        assertTrue(rejected(screen("+923211234567")));
        MyCallScreeningService_easydevsol service = screen("+923003333333");
        // A whitelisted number gets its answer straight from onScreenCall, not later.
        assertTrue("let through at once", shadowOf(service).getLastRespondToCallInput().isPresent());
        assertFalse(rejected(service));

        // The same service instance takes further calls and judges each one afresh: the blocked
        // number is rejected again.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", "+923001111111", null)).build());
        assertTrue(rejected(service));
        // "12" matches neither the list nor the prefix, so the earlier rejection must not carry
        // over to it.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", "12", null)).build());
        assertFalse("judged by its own number", rejected(service));
        // Details with no handle must not be rejected and must not throw.
        service.onScreenCall(CallDetailsBuilder.newBuilder().build());
        assertFalse("no handle", rejected(service));
    }

    @Test
    public void theInCallServiceTakesACallWithNoHandle() throws Exception {
        // Call has no public constructor, so one is built by reflection with no Phone, id "1", no
        // InCallAdapter, this app's package and target SDK 29.
        Call conference = ReflectionHelpers.callConstructor(Call.class, ReflectionHelpers.ClassParameter.from(Phone.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, "1"),
                new ReflectionHelpers.ClassParameter(Class.forName("android.telecom.InCallAdapter"), null),
                ReflectionHelpers.ClassParameter.from(String.class, app.getPackageName()), ReflectionHelpers.ClassParameter.from(int.class, 29));
        // Its details carry no handle; the test passes as long as onCallAdded does not throw.
        ReflectionHelpers.setField(conference, "mDetails", CallDetailsBuilder.newBuilder().build());
        Robolectric.buildService(CallServiceDialer_easydevsol.class).create().get().onCallAdded(conference);
    }

    @Test
    public void ringingSpeaksTheCallersName() {
        // The spoken line is the prefixText, then the caller's name, then "is calling you", as the
        // assertion below spells out.
        prefs("SpeakCallerName").putBoolean("call", true).putString("prefixText", "Hello").apply();
        screen("+923001234567");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);

        assertEquals("Hello Ali Khan is calling you", speak(nextService(TTS_Service_easydevsol.class)));
        // A sticky restart after the process died brings no intent.
        Robolectric.buildService(TTS_Service_easydevsol.class).create().get().onStartCommand(null, 0, 2);
    }

    @Test
    public void aNumberOutsideTheChosenListIsNotSpoken() {
        // With AnnouncerList set to 1 this caller is outside the chosen list: the TTS service is
        // still started but says nothing.
        prefs("SpeakCallerName").putBoolean("call", true).putInt("AnnouncerList", 1).apply();
        screen("+923001234567");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);

        assertNull(speak(nextService(TTS_Service_easydevsol.class)));
    }

    @Test
    public void offHookStartsAndIdleStopsTheRecorderButNotForAWhitelistedNumber() {
        prefs("prefRecorder").putBoolean("isEnabled", true).apply();
        new SpamRepository(app).insert(new WhitelistItem("w1", "Boss", "+923003333333"));

        screen("+923001234567");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Going off hook after ringing sends the accessibility service a startRec carrying the
        // screened number and the incoming flag.
        Intent start = nextService(MyAccessibilityService_easydevsol.class);
        assertEquals("startRec", start.getStringExtra("REC"));
        assertEquals("+923001234567", start.getStringExtra("number"));
        assertTrue(start.getBooleanExtra("incoming", false));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // Going idle after the call sends stopRec to the same service.
        assertEquals("stopRec", nextService(MyAccessibilityService_easydevsol.class).getStringExtra("REC"));

        // For the whitelisted number, the same ring, off-hook and idle sequence starts no service
        // at all.
        screen("+923003333333");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void batteryAnnouncingStopsWhileACallRingsAndRestartsAfterIt() {
        prefs("SpeakCallerName").putBoolean("call", true).putBoolean("isBatteryAnnounce", true).apply();
        // With SMSAnnouncer_Service passed to runningServices, ringing sends it a stop event ahead
        // of the TTS intent.
        runningServices(SMSAnnouncer_Service.class);
        screen("+923001234567");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals("stop", nextService(SMSAnnouncer_Service.class).getStringExtra("events"));
        // The TTS intent is taken off the queue so the next check sees only what idle starts.
        nextService(TTS_Service_easydevsol.class);
        // With no service passed to runningServices, idle restarts battery announcing.
        runningServices();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);

        assertEquals("startBattery", nextService(SMSAnnouncer_Service.class).getStringExtra("events"));
    }

    @Test
    public void ringingStartsTheCallScreenAndIdleClosesIt() {
        prefs("prefZenlaBex").putBoolean("isEnabled", true).apply();
        screen("+923001234567");

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // The foreground starter intent is checked only after one second of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent start = nextService(ForeGroundStarter_easydevsol.class);
        assertTrue(start.getBooleanExtra("start", false));
        assertEquals("+923001234567", start.getStringExtra("callingNumber"));
        // The intent carries both the screened number and the caller's name.
        assertEquals("Ali Khan", start.getStringExtra("callingName"));

        // With the foreground starter passed to runningServices, idle sends it start=false to
        // close the call screen.
        runningServices(ForeGroundStarter_easydevsol.class);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(nextService(ForeGroundStarter_easydevsol.class).getBooleanExtra("start", true));
    }
}
