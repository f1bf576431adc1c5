/*
 * Tests the battery announcer screen after opening it the way Home does, by clicking Home's entry
 * and building the activity from the intent that click started. The low and full switches each
 * write their own key, plus a shared isBatteryAnnounce flag that stays on while either of them is
 * on. The batteryEnable master switch follows them, and turning it off clears everything and sends
 * "stop". At the test's default SDK, requests go to SMSAnnouncer_Service with an "events" extra;
 * below API 26 the master switch starts BatteryAnnounceService_easydevsol instead.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityBatteryAnnouncerTest {
    private Application app;
    private SharedPreferences prefs;
    private ActivityBatteryAnnouncer_easydevsol activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // Opened as the app opens it: from Home's entry.
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
        home.findViewById(R.id.entryBatteryAnnouncer).performClick();
        // The captured intent is reused, so the screen receives whatever Home put in it.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBatteryAnnouncer_easydevsol.class.getName(), open.getComponent().getClassName());
        activity = Robolectric.buildActivity(ActivityBatteryAnnouncer_easydevsol.class, open).setup().get();
        // Clears the services started while Home was built, so later reads see only this screen's.
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void switchesWriteTheirKeysAndStartOrStopBatteryAnnouncing() {
        // One click on the low switch turns on its key, the shared flag and the master switch, and
        // starts the service with "startBattery".
        activity.findViewById(R.id.batteryLow).performClick();
        assertTrue(prefs.getBoolean("batteryLowSpeak", false));
        assertTrue(prefs.getBoolean("isBatteryAnnounce", false));
        assertTrue(((CompoundButton) activity.findViewById(R.id.batteryEnable)).isChecked());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SMSAnnouncer_Service.class.getName(), started.getComponent().getClassName());
        assertEquals("startBattery", started.getStringExtra("events"));
        assertFalse("full-battery switch left off", prefs.getBoolean("batteryFullSpeak", false));

        // Full is turned on and off again while low stays on, so the shared flag must survive.
        activity.findViewById(R.id.batteryfull).performClick();
        activity.findViewById(R.id.batteryfull).performClick();
        assertTrue("low battery is still announced", prefs.getBoolean("isBatteryAnnounce", false));
        // The state is reversed: full on and low off, and the flag must still hold for full.
        activity.findViewById(R.id.batteryfull).performClick();
        activity.findViewById(R.id.batteryLow).performClick();
        assertTrue("full battery is still announced", prefs.getBoolean("isBatteryAnnounce", false));

        // The master switch is on at this point, so this click turns everything off.
        activity.findViewById(R.id.batteryEnable).performClick();
        assertFalse(prefs.getBoolean("isBatteryAnnounce", false));
        assertFalse(prefs.getBoolean("batteryLowSpeak", false));
        assertFalse(((CompoundButton) activity.findViewById(R.id.batteryfull)).isChecked());
        // "stop" is the next started service after the first one, so the switch clicks in between
        // started none.
        assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("events"));
    }

    @Test
    public void belowApi26TheMasterSwitchStartsTheBatteryService() {
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on API 25 so the master switch takes its pre-API-26 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            activity.findViewById(R.id.batteryEnable).performClick();
            // Turning the master switch on also turns on the full-battery key.
            assertTrue(prefs.getBoolean("batteryFullSpeak", false));
            assertEquals(BatteryAnnounceService_easydevsol.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
