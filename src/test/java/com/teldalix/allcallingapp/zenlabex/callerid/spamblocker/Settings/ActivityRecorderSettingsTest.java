/*
 * Checks that the delay and folder entered on the recorder settings screen are saved in the
 * "recorderSettings" preferences and used by the recorder service. enter opens a row's input
 * dialog, types a value and saves it, and the first test then starts the service and times its
 * recording against the delay. The second test confirms that clearing the delay removes only that
 * key. The recorder service runs here, so tearDown resets the shared database and the static
 * recording flag.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ServiceRecorder_easydevsol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityRecorderSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestSupport.closeDatabase();
        ServiceRecorder_easydevsol.isRecording = false;
    }

    /**
     * The row click opens a dialog, and ShadowDialog.getLatestDialog returns it so its input and
     * save button can be reached.
     */
    private void enter(ActivityRecorderSettings_easydevsol activity, int row, String value) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(value);
        dialog.findViewById(R.id.btn_save).performClick();
        // Idling lets work posted by the save reach the screen before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDelayAndFolderSetHereAreWhatTheRecorderUses() {
        ActivityRecorderSettings_easydevsol activity = Robolectric.buildActivity(ActivityRecorderSettings_easydevsol.class).setup().get();
        enter(activity, R.id.layout_delay, "2");
        enter(activity, R.id.layout_path, "MyCalls");
        assertEquals("2 sec", ((TextView) activity.findViewById(R.id.txt_delay)).getText().toString());
        // The summary shows the folder under a fixed "/storage/emulated/0/" prefix, while the
        // recorder below builds its path from Environment.getExternalStorageDirectory.
        assertEquals("/storage/emulated/0/MyCalls", ((TextView) activity.findViewById(R.id.txt_path)).getText().toString());

        ServiceRecorder_easydevsol service = Robolectric.buildService(ServiceRecorder_easydevsol.class,
                new Intent(app, ServiceRecorder_easydevsol.class).putExtra("REC", "startRec").putExtra("number", "+923001234567").putExtra("incoming", true))
                .create().startCommand(0, 1).get();
        // Plain idling runs only work that is already due, so a start delayed by 2 seconds has not
        // happened yet.
        ShadowLooper.idleMainLooper();
        assertNull(service.mediaRecorder);
        // After the 2 seconds saved above, the recorder exists and writes into the saved folder
        // plus the "incoming" subfolder.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MyCalls/incoming"),
                new File(shadowOf(service.mediaRecorder).getOutputPath()).getParentFile());
    }

    @Test
    public void clearingTheDelayKeepsTheFolder() {
        // Mode 0 is MODE_PRIVATE; the values are saved before the activity is created so that it
        // loads them.
        SharedPreferences preferences = app.getSharedPreferences("recorderSettings", 0);
        preferences.edit().putInt("recorderDelay", 4).putString("recorderPath", "MyCalls").apply();
        ActivityRecorderSettings_easydevsol activity = Robolectric.buildActivity(ActivityRecorderSettings_easydevsol.class).setup().get();
        activity.findViewById(R.id.btn_clear_delay).performClick();
        assertEquals("0 sec", ((TextView) activity.findViewById(R.id.txt_delay)).getText().toString());
        // The key is removed rather than set to zero, and the summary reads "0 sec" for the
        // missing value.
        assertFalse(preferences.contains("recorderDelay"));
        assertEquals("MyCalls", preferences.getString("recorderPath", null));
    }
}
