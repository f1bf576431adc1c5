/*
 * Checks that a contact with a theme row in Room gets that call screen (gifnumber4) while ringing,
 * from the overlay service at API 28 and up and from ActivityCustomCallScreen below. Both show the
 * name and number, speak an announcement, and close when the call ends. Setup inserts the row on a
 * separate thread and locks the keyguard before each test. shows compares a drawee view's image
 * request with a URI. The overlay closes on an "avengers" broadcast, and the activity closes on a
 * GifItem event posted on EventBus.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

import app.blocker.model.BlockRecord;
import app.zenlabex.model.GifItem;

/**
 * A contact with its own call screen (gifnumber4) calls: the overlay from API 28 and the activity
 * below it show that screen with the name and number, and close when the call ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    /**
     * The row stores the number with spaces, while the calls below use "+15550100"; the screens
     * are expected to match the two forms.
     */
    static final String NUMBER = "+1 555 0100";
    Context app;
    Uri contactScreen;

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

    /**
     * A view with no controller yet has loaded nothing, so it counts as not showing.
     */
    static boolean shows(SimpleDraweeView view, Uri uri) {
        return view.getController() != null && ((PipelineDraweeController) view.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    @Before
    public void contactHasItsOwnScreen() throws Exception {
        // The @After method is called by hand here so each test starts from a fresh database as
        // well.
        closeDatabase();
        app = RuntimeEnvironment.getApplication();
        String drawables = "android.resource://" + app.getPackageName() + "/drawable/";
        contactScreen = Uri.parse(drawables + "gifnumber4");
        // The row ActivitySetGif writes for a built-in GIF; Room writes off the main thread.
        Thread insert = new Thread(() -> RoomDBDatabase_easydevsol.getInstance(app).getDao()
                .insertContact(new BlockRecord(NUMBER, "Ann", NUMBER, drawables, "gifnumber4.gif", true)));
        // Room by default rejects queries on the main thread, so the insert runs on its own
        // thread, and join makes sure the row exists before any screen looks it up.
        insert.start();
        insert.join();
        // The phone rings while locked, as on a lock-screen call.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
    }

    @Test
    public void overlayShowsTheContactsScreenAndClosesWhenTheCallEnds() throws Exception {
        Intent start = new Intent(app, ForeGroundStarter_easydevsol.class)
                .putExtra("start", true).putExtra("callingNumber", "+15550100").putExtra("callingName", "Ann");
        ForeGroundStarter_easydevsol overlay = Robolectric.buildService(ForeGroundStarter_easydevsol.class, start)
                .create().startCommand(0, 1).get();
        // Image loading is asynchronous, so waitFor idles the looper in steps until the contact's
        // GIF is set.
        waitFor(() -> shows(overlay.dancingImage, contactScreen));
        assertEquals("Ann", overlay.callingNameView.getText().toString());
        assertEquals("+15550100", overlay.callingNumberView.getText().toString());

        // The "avengers" broadcast with flashAven=finish is the call-ended signal for the overlay.
        app.sendBroadcast(new Intent("avengers").putExtra("flashAven", "finish"));
        // The service has to stop itself and then drop its static window manager and its overlay
        // view.
        waitFor(() -> shadowOf(overlay).isStoppedBySelf());
        assertNull(ForeGroundStarter_easydevsol.windowManager);
        assertNull(overlay.overlayLayout);
    }

    @Test
    public void aSecondStartReplacesTheOverlayAndTheSilentModeVolumeIsPutBackAtTheEnd() {
        // With silent mode on, music volume at 3 and announcing in silent mode allowed, the
        // service has to raise the volume to speak and restore it afterwards.
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        app.getSharedPreferences("SpeakCallerName", 0).edit().putBoolean("call", true).putBoolean("AnnouncewhileSilentMode", true).apply();
        // Marks US English as available in the shadow engine so the announcement can be spoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Intent start = new Intent(app, ForeGroundStarter_easydevsol.class)
                .putExtra("start", true).putExtra("callingNumber", "+15550100").putExtra("callingName", "Ann");
        ServiceController<ForeGroundStarter_easydevsol> controller = Robolectric.buildService(ForeGroundStarter_easydevsol.class, start)
                .create().startCommand(0, 1).startCommand(0, 2);
        ForeGroundStarter_easydevsol overlay = controller.get();
        // The shadow engine does not initialise by itself, so init is fired with SUCCESS by hand.
        shadowOf(overlay.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One view in the window manager means the second start replaced the first overlay instead
        // of adding another.
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(ForeGroundStarter_easydevsol.windowManager)).getViews().size());
        // With no prefix text saved, only the name and "is calling you" remain; trim removes any
        // spacing left where the prefix would go.
        assertEquals("Ann is calling you", shadowOf(overlay.tts).getLastSpokenText().trim());
        // During the announcement in silent mode, music volume is above the 3 set at the start.
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);

        // A sticky restart after the process died brings no intent.
        overlay.onStartCommand(null, 0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        controller.destroy();
        // After destroy, music volume is back at the 3 it had before the call.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void activityBelowApi28ShowsTheContactAnnouncesAndClosesOnTheEndEvent() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 27 so the activity takes the path used below API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        // SDK_INT is a static field shared by later tests in the same process, so finally always
        // puts it back.
        try {
            app.getSharedPreferences("SpeakCallerName", 0).edit().putBoolean("call", true).putString("prefixText", "Hello").apply();
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);
            Intent call = new Intent(app, ActivityCustomCallScreen_easydevsol.class)
                    .putExtra("callingNumber", "+15550100").putExtra("callingName", "Ann");
            ActivityCustomCallScreen_easydevsol screen = Robolectric.buildActivity(ActivityCustomCallScreen_easydevsol.class, call).setup().get();
            waitFor(() -> shows(screen.dancingImage, contactScreen));
            assertEquals("Ann", screen.callingNameView.getText().toString());
            assertEquals("+15550100", screen.callingNumberView.getText().toString());

            shadowOf(screen.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // With prefixText "Hello", the spoken line is the prefix, then the name, then "is
            // calling you".
            assertEquals("Hello Ann is calling you", shadowOf(screen.tts).getLastSpokenText());

            // A GifItem with selected set, posted on the default EventBus, is the end-of-call
            // event for the activity.
            GifItem ended = new GifItem();
            ended.selected = true;
            EventBus.getDefault().post(ended);
            // Idling the main looper delivers the event before the finishing check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
