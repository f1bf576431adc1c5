/*
 * Drives the call announcer screen under Robolectric and checks what each control leaves behind:
 * keys in the "SpeakCallerName" preferences, started activities, permission requests, dialogs and
 * spoken text. Each test builds a fresh activity through start(), acts on views by id or on fields
 * the activity exposes, then reads the preferences through prefs() or inspects shadows. Contacts
 * come from FakeContactsProvider registered under the contacts authority. Text-to-speech comes
 * from ShadowTextToSpeech, whose init callback the test fires itself. The shared test helper
 * closes the database after every test.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityAnnouncerFaq_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.callerid.manual.FakeContactsProvider;
import app.zenlabex.repository.SpamRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallAnnouncerTest {

    /**
     * Builds the activity through its whole setup lifecycle, so its listeners are attached and its
     * switches show the stored preferences before any click.
     */
    private ActivityCallAnnouncer_easydevsol start() {
        return Robolectric.buildActivity(ActivityCallAnnouncer_easydevsol.class).setup().get();
    }

    /**
     * Reads the same private preferences file the screen writes, so each assertion sees the value
     * a click stored.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
    }

    /**
     * Runs after every test, a failed one included, so each test starts without the database the
     * previous one opened.
     */
    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

    @Test
    public void homeEntryOpensIt() {
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
        home.findViewById(R.id.entryCallAnnouncer).performClick();
        // Idles the looper after the click so that an activity start posted from the click has
        // happened before the started intent is read.
        shadowOf(home.getMainLooper()).idle();
        assertEquals(ActivityCallAnnouncer_easydevsol.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesWriteTheirKeys() {
        ActivityCallAnnouncer_easydevsol activity = start();
        // Each switch writes its key on the click itself, and "RepeatSpeakCount" is expected to
        // become 100 rather than a boolean.
        activity.findViewById(R.id.announce_delay).performClick();
        activity.findViewById(R.id.announce_repeat).performClick();
        assertTrue(prefs().getBoolean("AnnounceDelay", false));
        assertEquals(100, prefs().getInt("RepeatSpeakCount", 0));
    }

    @Test
    public void chosenListIsSavedAndAPickedContactLandsInIt() {
        // One fake contact is registered before the activity starts, so the pick result below can
        // resolve row "1" to it.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY).contacts = new String[][]{{"Mother", "0300-2222222"}};
        ActivityCallAnnouncer_easydevsol activity = start();
        // Choosing the list option stores 1 under "AnnouncerList" and must leave the all option
        // unchecked, since the two radios exclude each other.
        activity.findViewById(R.id.radio_list).performClick();
        assertEquals(1, prefs().getInt("AnnouncerList", 0));
        assertFalse(((RadioButton) activity.findViewById(R.id.radio_all)).isChecked());
        activity.findViewById(R.id.btn_add_contact).performClick();
        // The add button launches ACTION_PICK for a result, and the test answers that same intent
        // with a phone data URI ending in "1".
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        // The number arrives normalised: "0300-2222222" loses the dash and the leading 0 and gains
        // "+92", giving "+923002222222" as stored in the announcer list.
        assertTrue(new SpamRepository(activity).isInAnnouncerList("+923002222222"));
    }

    @Test
    public void flashAlertAsksForTheCameraAndADenialTurnsItOff() {
        ActivityCallAnnouncer_easydevsol activity = start();
        // Turning flash on stores true at once and then requests CAMERA, and the denial is fed
        // back through onRequestPermissionsResult with the recorded request code.
        activity.flashSwitch.performClick();
        assertTrue(prefs().getBoolean("flashAlertCaller", false));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.flashSwitch.isChecked());
        // The default of true makes this check pass only if false was actually written, not if the
        // key was removed.
        assertFalse(prefs().getBoolean("flashAlertCaller", true));
    }

    @Test
    public void prefixTestSpeaksThePrefix() {
        // Registered before the activity starts so that its engine finds US English available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ActivityCallAnnouncer_easydevsol activity = start();
        ((EditText) activity.findViewById(R.id.prefix_ET)).setText("Mom");
        activity.findViewById(R.id.test_prefix_btn).performClick();
        // The test fires the engine's init callback itself with SUCCESS, and the prefix "Mom" is
        // expected as "Mom is calling you" once the looper has run 100 ms forward.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Mom is calling you", shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void silentModeWithoutAccessAsksForItAndNoUnchecksTheSwitch() {
        ActivityCallAnnouncer_easydevsol activity = start();
        // Without notification-policy access the switch opens a dialog first and stores nothing,
        // so the key is still absent.
        activity.silentModeSwitch.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(prefs().contains("AnnouncewhileSilentMode"));
        // Both ways out of the dialog, the negative button and a back-style cancel, must leave the
        // switch unchecked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.silentModeSwitch.isChecked());

        activity.silentModeSwitch.performClick();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse("dismissed with back", activity.silentModeSwitch.isChecked());
    }

    @Test
    public void silentModeWithAccessSavesAndShowsTheMediaGuideOnce() {
        // Policy access is granted on the shadow before the activity starts, so the first click
        // saves the key straight away.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(manager).setNotificationPolicyAccessGranted(true);
        ActivityCallAnnouncer_easydevsol activity = start();
        activity.silentModeSwitch.performClick();
        assertTrue(prefs().getBoolean("AnnouncewhileSilentMode", false));
        // The guide dialog that the first click opened is dismissed. Switching off and on again
        // must not show a new one, so the latest dialog is still that dismissed one and isShowing
        // returns false.
        ShadowDialog.getLatestDialog().dismiss();
        activity.silentModeSwitch.performClick();
        activity.silentModeSwitch.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuOpensVoiceSettingsAndFaq() {
        ActivityCallAnnouncer_easydevsol activity = start();
        Class<?>[] expected = {ActivityAnnouncerSettings_easydevsol.class, ActivityAnnouncerFaq_easydevsol.class};
        // One round per menu entry: position 0 is expected to open voice settings and position 1
        // the FAQ, and the menu is reopened each round before its item is clicked.
        for (int position = 0; position < expected.length; position++) {
            activity.findViewById(R.id.img_menu).performClick();
            ShadowLooper.idleMainLooper();
            // The popup's content view is the list itself, so it is cast straight to ListView.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) popup.getContentView();
            list.performItemClick(list.getChildAt(position), position, position);
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[position].getName(), started.getComponent().getClassName());
        }
    }
}
