/*
 * Tests the Input Number tab of the caller ID screen, with FakeContactsProvider answering contact
 * lookups. A valid national number opens the caller screen in international form with name,
 * carrier and country. Empty, non-numeric and too-short input each raise a toast and open nothing.
 * Without READ_CONTACTS the search first shows a dialog whose allow button requests the
 * permission, and the grant then completes the search.
 */
package app.callerid.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.SeachCallerID.ActivityDisplayCaller_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The "Input Number" page of the caller ID screen, opened as Home opens it. */
@RunWith(RobolectricTestRunner.class)
public class ManualSearchFragmentTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The fake answers phone lookups only with READ_CONTACTS granted, which the third test relies
    // on.
    Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void validNumberOpensTheCallerWithContactNameCarrierAndCountry() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    Activity host = CallerIdHost.openFromHome();
    EditText input = host.findViewById(R.id.et_callernumber);
    // Example: 03001234567 is a Pakistani national number; the caller screen must show
    // +923001234567 and the fake's name for it, Ali Khan.
    input.setText("03001234567");
    host.findViewById(R.id.btnsearch).performClick();

    Intent shown = CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class);
    // The field is cleared once a search opens the caller screen.
    assertEquals("", input.getText().toString());
    Activity caller = Robolectric.buildActivity(ActivityDisplayCaller_easydevsol.class, shown).setup().get();
    assertEquals("+923001234567", text(caller, R.id.txt_number));
    assertEquals("Ali Khan", text(caller, R.id.txt_name));
    assertEquals("Mobilink", text(caller, R.id.txt_network));
    assertEquals("Pakistan", text(caller, R.id.txt_country));
  }

  @Test
  public void emptyUnparsableOrInvalidNumberIsRefusedAndOpensNothing() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    Activity host = CallerIdHost.openFromHome();
    EditText input = host.findViewById(R.id.et_callernumber);
    // Each pair is an input and the toast it must raise: empty text asks for a number, while
    // letters and a five-digit number are both rejected.
    String[][] refusals = {{"", "Provide Number"}, {"abc", "Invalid Number"}, {"12345", "Invalid Number"}};
    for (String[] refusal : refusals) {
      input.setText(refusal[0]);
      host.findViewById(R.id.btnsearch).performClick();
      assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
      // A refused search leaves the typed text in place for correction.
      assertEquals(refusal[0], input.getText().toString());
    }
    // One check covers all three clicks: none of them queued a caller screen.
    assertNull(CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class));
  }

  @Test
  public void withoutContactsPermissionTheDialogAsksAndTheGrantOpensTheCaller() {
    Activity host = CallerIdHost.openFromHome();
    ((EditText) host.findViewById(R.id.et_callernumber)).setText("03211234567");
    host.findViewById(R.id.btnsearch).performClick();
    // Without the permission the search stops at the dialog and opens nothing yet.
    assertNull(CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Read Contacts", ((TextView) dialog.findViewById(R.id.permission_title)).getText().toString());

    dialog.findViewById(R.id.permission_allow).performClick();
    ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
    // Runs queued main-thread work so anything the grant result posted completes before the caller
    // screen is looked for.
    ShadowLooper.idleMainLooper();

    Intent shown = CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class);
    assertEquals("+923211234567", shown.getStringExtra("number"));
    assertEquals("Sara", shown.getStringExtra("name"));
    // The dialog must be gone once the grant has opened the caller screen.
    assertEquals(false, dialog.isShowing());
  }
}
