/*
 * Drives the call recorder service the way the app does: through intents whose "REC" extra is
 * "startRec" or "stopRec", with a "number" and an "incoming" flag. The checks cover the
 * MediaRecorder shadow's state and output path, the row Room stores, the notification, and the
 * accessibility service that forwards commands. The command helper builds each intent, and start
 * issues a start command and asserts the recorder reached STATE_RECORDING. Each test shares the
 * Room singleton and the static isRecording flag with the next, so tearDown resets both.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.observed;
import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;

import androidx.lifecycle.LiveData;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Date;
import java.util.List;

import app.contacts.model.BlockedNumber;
import app.zenlabex.repository.DatabaseViewModel;

@RunWith(RobolectricTestRunner.class)
public class ServiceRecorderTest {
    /**
     * Robolectric's application serves as the context for intents, the database view model and the
     * notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Closing also drops the cached database instance, so the next test opens an empty one.
        TestSupport.closeDatabase();
        // The flag is static, so a value left by one test would otherwise carry into the next.
        ServiceRecorder_easydevsol.isRecording = false;
    }

    /**
     * Every command carries the same number and incoming=true; a caller can override the flag with
     * a later putExtra, which replaces the earlier value.
     */
    private Intent command(Class<?> service, String rec) {
        return new Intent(app, service).putExtra("REC", rec).putExtra("number", "+923001234567").putExtra("incoming", true);
    }

    /** Starts a recording (no delay set) and gives the recorder's output path. */
    private String start(ServiceController<ServiceRecorder_easydevsol> controller) {
        // Start id 1 matches the first command in a service's life; stops use id 2.
        controller.withIntent(command(ServiceRecorder_easydevsol.class, "startRec")).startCommand(0, 1);
        // With no delay saved, running the main looper's pending work is enough for recording to
        // begin.
        ShadowLooper.idleMainLooper();
        // The service's mediaRecorder field is read directly so the Robolectric shadow can report
        // its state and the file it writes.
        ShadowMediaRecorder recorder = shadowOf(controller.get().mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        return recorder.getOutputPath();
    }

    @Test
    public void aStartAndStopPairRecordsIntoTheFolderAndStoresTheRowAndNotification() throws Exception {
        ServiceController<ServiceRecorder_easydevsol> controller = Robolectric.buildService(ServiceRecorder_easydevsol.class).create();
        String path = start(controller);
        File file = new File(path);
        // With no folder saved, the file goes under "CallerApp" in external storage, in a
        // subfolder named for the call type ("incoming" here).
        assertEquals(new File(Environment.getExternalStorageDirectory(), "CallerApp/incoming"), file.getParentFile());
        // The name is "Recording_" followed by today's date as month, day and four-digit year with
        // no separators; the file name doubles as the failure message.
        assertTrue(file.getName(), file.getName().startsWith("Recording_" + new SimpleDateFormat("MMddyyyy").format(new Date())));
        assertTrue(path.endsWith(".amr"));

        controller.withIntent(command(ServiceRecorder_easydevsol.class, "stopRec")).startCommand(0, 2);
        // The LiveData is kept observed so Room delivers the query result, and waitUntil keeps
        // idling the main looper while Room inserts the row on another thread.
        LiveData<List<BlockedNumber>> rows = observed(new DatabaseViewModel(app).recordings);
        waitUntil(() -> rows.getValue() != null && rows.getValue().size() == 1);
        BlockedNumber row = rows.getValue().get(0);
        assertEquals(path, row.path);
        assertEquals("+923001234567", row.number);
        assertEquals("incoming", row.callType);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Stopping a recording also posts notification 1005.
        assertNotNull(shadowOf(notifications).getNotification(1005));
    }

    @Test
    public void anOutgoingCallThatEndsBeforeItsRecordingStartsIsNotRecorded() {
        // A complete incoming recording runs first on its own service instance, so the outgoing
        // call follows a finished one.
        ServiceController<ServiceRecorder_easydevsol> first = Robolectric.buildService(ServiceRecorder_easydevsol.class).create();
        start(first);
        first.withIntent(command(ServiceRecorder_easydevsol.class, "stopRec")).startCommand(0, 2);

        ServiceController<ServiceRecorder_easydevsol> next = Robolectric.buildService(ServiceRecorder_easydevsol.class).create();
        // The later putExtra overrides incoming=true, which makes this an outgoing call.
        next.withIntent(command(ServiceRecorder_easydevsol.class, "startRec").putExtra("incoming", false)).startCommand(0, 1);
        next.withIntent(command(ServiceRecorder_easydevsol.class, "stopRec")).startCommand(0, 2);
        // After the stop, no stop task is left pending.
        assertNull(next.get().stopRunnable);

        // Five seconds on the main looper let any delayed start run; the recorder still has to
        // stay null.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(next.get().mediaRecorder);
    }

    @Test
    public void aStopThatFailsLeavesTheNextCallRecordedAndDestroyReleasesTheRecorder() {
        ServiceController<ServiceRecorder_easydevsol> controller = Robolectric.buildService(ServiceRecorder_easydevsol.class).create();
        start(controller);
        // The anonymous subclass makes stop() throw, so the stop command meets a failing recorder.
        controller.get().mediaRecorder = new MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        };
        controller.withIntent(command(ServiceRecorder_easydevsol.class, "stopRec")).startCommand(0, 2);

        // Starting again on the same service must still reach STATE_RECORDING, which start
        // asserts.
        start(controller);
        // Kept in a local so its state can be read after destroy, whatever the service then holds
        // in the field.
        MediaRecorder recording = controller.get().mediaRecorder;
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
    }

    @Test
    public void theAccessibilityServiceHandsEachCommandToTheRecorder() {
        // The accessibility service gets the intent at build time and runs one start command with
        // it.
        Robolectric.buildService(MyAccessibilityService_easydevsol.class, command(MyAccessibilityService_easydevsol.class, "stopRec"))
                .create().startCommand(0, 1);
        // The shadow application records services started from it; the next one is the forwarded
        // intent.
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(ServiceRecorder_easydevsol.class.getName(), handedOn.getComponent().getClassName());
        assertEquals("stopRec", handedOn.getStringExtra("REC"));
        assertEquals("+923001234567", handedOn.getStringExtra("number"));
        // getBooleanExtra defaults to false, so passing here means the true flag was copied
        // across.
        assertTrue(handedOn.getBooleanExtra("incoming", false));
    }
}
