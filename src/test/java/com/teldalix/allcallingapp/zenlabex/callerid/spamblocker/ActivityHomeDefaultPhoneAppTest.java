/*
 * Starts the home screen with phone-state and contacts permissions granted and overlay drawing
 * allowed, then switches on the third feature and confirms the dialog that follows. It checks that
 * the activity then asks the system for the dialer role through RoleManager's role-request intent.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The call features work from API 28 through the screening service, which binds only for the default phone app. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeDefaultPhoneAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCallFeatureAsksToBecomeTheDefaultPhoneApp() {
        // Both runtime permissions and overlay access are set before the activity is built, as in
        // the other home tests that expect the switch to take effect directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        ShadowSettings.setCanDrawOverlays(true);
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();

        home.binding.thirdSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main looper before the started activities are read.
        ShadowLooper.idleMainLooper();

        // The role request is started for a result, so it is read from the started-for-result
        // queue.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        // The extra must name the dialer role, not just request a role.
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));
    }
}
