/*
 * Checks how the GPS tools screen, and Home's entry to it, gate each tool on fine location. With
 * the permission held, each tool button starts its screen at once. Without it, the screen shows
 * its own permission dialog, and the answer to the request decides what follows: the tool opens,
 * the request is repeated, or a dialog sends the user to the app's settings page. Started screens
 * are read one by one through nextScreen().
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.ActivityISD_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.ActivitySTD_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.ActivityTracker_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityGpsToolsTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper after setup so that work posted during creation has run before any
     * assertion.
     */
    private ActivityGpsTools start() {
        ActivityGpsTools activity = Robolectric.buildActivity(ActivityGpsTools.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns the next started activity's class name, or null when nothing was started.
     */
    private String nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void grantedLocationOpensEachTool() {
        // Granted before the activity starts, so the buttons find the permission already held.
        shadowOf(app).grantPermissions(FINE);
        ActivityGpsTools activity = start();
        // No ad is served: the placeholder shows instead of the ad container.
        assertEquals(android.view.View.GONE, activity.binding.adContainer.getVisibility());

        activity.binding.btnDrivingTracking.performClick();
        assertEquals(ActivityTracker_easydevsol.class.getName(), nextScreen());
        activity.binding.btnISDCodes.performClick();
        assertEquals(ActivityISD_easydevsol.class.getName(), nextScreen());
        activity.binding.btnSTDCodes.performClick();
        assertEquals(ActivitySTD_easydevsol.class.getName(), nextScreen());
    }

    @Test
    public void deniedLocationAsksInItsDialogAndTheGrantOpensTheTool() {
        ActivityGpsTools activity = start();
        activity.binding.btnSTDCodes.performClick();
        // Without the permission, a click shows the permission dialog and starts nothing.
        assertTrue(activity.permissionDialog.isShowing());
        assertEquals("Location Permission", ((TextView) activity.permissionDialog.findViewById(R.id.permission_title)).getText().toString());
        assertEquals(null, nextScreen());

        activity.permissionDialog.findViewById(R.id.permission_allow).performClick();
        // Allow requests the permission with code 105. A grant under that same code closes the
        // dialog and opens the STD screen, the tool that was first clicked.
        assertEquals(105, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(FINE);
        activity.onRequestPermissionsResult(105, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.permissionDialog.isShowing());
        assertEquals(ActivitySTD_easydevsol.class.getName(), nextScreen());
    }

    @Test
    public void deniedAgainOffersRetryOrTheAppSettings() {
        ActivityGpsTools activity = start();
        // While Android would still explain the permission, the dialog asks again with the tool's code.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        // The result is fed in directly. With the rationale flag true, the denial shows
        // requestDialog, whose positive button asks again with the same code 104.
        activity.onRequestPermissionsResult(104, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.requestDialog.isShowing());
        activity.requestDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denied for good: the dialog leads to this app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        // With the rationale flag false, the denial shows locationDialog as the latest dialog. Its
        // positive button opens ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for this
        // app.
        activity.onRequestPermissionsResult(101, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.locationDialog.isShowing());
        assertEquals(activity.locationDialog, ShadowDialog.getLatestDialog());
        activity.locationDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }

    @Test
    public void homeEntryOpensGpsToolsOnceLocationIsGranted() {
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
        home.findViewById(R.id.entryGpsTools).performClick();
        // Home requests location with code 123, and granting it and answering with that code
        // starts the GPS tools screen.
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(FINE);
        home.onRequestPermissionsResult(123, new String[]{FINE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityGpsTools.class.getName(), nextScreen());
    }
}
