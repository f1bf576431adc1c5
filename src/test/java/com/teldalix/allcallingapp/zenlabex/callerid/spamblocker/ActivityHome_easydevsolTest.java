/*
 * Drives ActivityHome_easydevsol's feature switches with clicks under Robolectric and checks what
 * each one writes, starts or shows. The checks cover preferences and status text, the battery
 * service below API 26, and a manufacturer-specific guide dialog. They also cover rolling a switch
 * back when its overlay dialog is cancelled or its permission is denied. Permissions and overlay
 * access are set before the activity is built. Static Build fields are changed with
 * ReflectionHelpers and restored in finally blocks, because they are process-wide and would
 * otherwise leak into later tests.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityHome_easydevsolTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private ActivityHome_easydevsol start() {
    // setup() moves the activity through create, start and resume, so bindings and listeners exist
    // before any click.
    return Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
  }

  @Test
  public void switchWritesItsPreferenceAndShowsItsText() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    ShadowSettings.setCanDrawOverlays(true);
    ActivityHome_easydevsol home = start();

    home.binding.thirdSwitch.performClick();

    // false is the read default, so true here means the click stored it.
    assertTrue(app.getSharedPreferences("prefBlocker", Context.MODE_PRIVATE).getBoolean("isEnabled", false));
    assertEquals("Active", home.binding.thirdStatusText.getText().toString());
  }

  @Test
  public void belowApi26TheBatterySwitchStartsAndStopsTheBatteryService() {
    ShadowSettings.setCanDrawOverlays(true);
    ActivityHome_easydevsol home = start();
    int sdk = Build.VERSION.SDK_INT;
    // Pretends to run on API 25 so the switch takes its pre-API-26 path.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
    try {
      home.binding.fifthSwitch.performClick();
      // One click starts the battery service and a second click stops the same service.
      assertEquals(BatteryAnnounceService_easydevsol.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
      home.binding.fifthSwitch.performClick();
      assertEquals(BatteryAnnounceService_easydevsol.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }

  @Test
  public void lockScreenGuideShowsItsSettingsButtonOnItsLastPage() {
    ShadowSettings.setCanDrawOverlays(true);
    String manufacturer = Build.MANUFACTURER;
    // This manufacturer value makes the dialog offer the protected-apps row clicked below.
    ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
    try {
      start().binding.fifthSwitch.performClick();
      // Clicking that row opens a second dialog, the guide, which becomes the latest dialog.
      ShadowDialog.getLatestDialog().findViewById(R.id.layout_protectedApps).performClick();
      Dialog guide = ShadowDialog.getLatestDialog();
      ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(3);
      assertEquals(View.VISIBLE, guide.findViewById(R.id.btnOpenSettings).getVisibility());
    } finally {
      ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }
  }

  @Test
  public void cancelledOverlayDialogTurnsTheSwitchBackOff() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    // Overlay drawing is denied, so turning on the first switch shows overlayDialog instead of
    // taking effect.
    ShadowSettings.setCanDrawOverlays(false);
    ActivityHome_easydevsol home = start();

    home.binding.firstSwitch.performClick();
    assertTrue(home.overlayDialog.isShowing());
    home.overlayDialog.findViewById(R.id.btnCancel).performClick();

    assertFalse(home.binding.firstSwitch.isChecked());
    assertEquals("Deactive", home.binding.firstStatusText.getText().toString());
    // Reading with true as the default means the assertion passes only if false was actually
    // stored.
    assertFalse(app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).getBoolean("call", true));
  }

  @Test
  public void deniedPermissionTurnsTheSwitchBackOff() {
    // No permissions are granted, so the sixth switch has to ask for them.
    ActivityHome_easydevsol home = start();

    home.binding.sixthSwitch.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    int requestCode = shadowOf(home).getLastRequestedPermission().requestCode;
    // Robolectric records permission requests but does not answer them, so the denial is delivered
    // by hand with the recorded code.
    home.onRequestPermissionsResult(requestCode, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});

    // The request code the activity uses for this switch must be 31.
    assertEquals(31, requestCode);
    assertFalse(home.binding.sixthSwitch.isChecked());
    // As with the overlay case, true as the default proves that false was written.
    assertFalse(app.getSharedPreferences("prefRecorder", Context.MODE_PRIVATE).getBoolean("isEnabled", true));
  }

  @Test
  public void showsThePrivacyText() throws InterruptedException {
    ActivityHome_easydevsol home = start();

    // Waits up to 50 rounds of 100 ms for the privacy text to be filled in, draining the main
    // looper each round, because the text may arrive after start returns.
    for (int i = 0; i < 50 && home.privacyText.getText().length() == 0; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(home.privacyText.getText().toString().startsWith("Caller App works on your phone."));
  }
}
