/*
 * Tests the From Contacts tab of the caller ID screen against FakeContactsProvider under the
 * contacts authority. The first test walks the permission path: nothing is listed before
 * READ_CONTACTS is granted, then both contacts appear, typing filters them, and a tap opens the
 * caller screen with the contact's details. The second holds the provider's query on a latch to
 * check the tab shows its progress bar meanwhile, and that a UK number keeps its own country.
 */
package app.callerid.manual;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.SeachCallerID.ActivityDisplayCaller_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The "From Contacts" page of the caller ID screen, opened as Home opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Registered before each test so the app's contact queries reach the fake's two default
    // contacts; the second test registers a slower subclass in its place.
    Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
  }

  private static RecyclerView shownList(Activity host) {
    // Runs queued main-thread work first, so list updates posted after a load or a search change
    // are applied before the list is read.
    ShadowLooper.idleMainLooper();
    RecyclerView list = host.findViewById(R.id.recycleview_contacts);
    return list;
  }

  @Test
  public void asksForContactsThenListsThemAndATappedContactOpensTheCaller() throws Exception {
    Activity host = CallerIdHost.openFromHome();
    ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
    // Zero rows before the grant: the tab must not list contacts without READ_CONTACTS.
    assertEquals(0, shownList(host).getAdapter().getItemCount());

    ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    // The test both grants the permission and delivers the result itself; 0 is PERMISSION_GRANTED.
    host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
    waitUntil(() -> shownList(host).getAdapter().getItemCount() == 2);
    RecyclerView list = shownList(host);
    TextView firstNumber = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_number);
    // The fake stores +923001234567, and the row is expected to show it in national form,
    // 03001234567.
    assertEquals("03001234567", firstNumber.getText().toString());

    ((EditText) host.findViewById(R.id.et_search)).setText("sa");
    list = shownList(host);
    // "sa" leaves one row, Sara, whose number, name, carrier and country must then travel as
    // extras to the caller screen.
    assertEquals(1, list.getAdapter().getItemCount());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();

    Intent shown = CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class);
    assertEquals("+923211234567", shown.getStringExtra("number"));
    assertEquals("Sara", shown.getStringExtra("name"));
    assertEquals("Warid", shown.getStringExtra("network"));
    assertEquals("Pakistan", shown.getStringExtra("country"));
  }

  /** Answers the phone list only once the test lets it, as a large address book answers late. */
  public static class SlowContactsProvider extends FakeContactsProvider {
    /**
     * Counted down once by the test; await gives up after 5 seconds, so a test that never releases
     * it still ends, with the query answering anyway.
     */
    final CountDownLatch answer = new CountDownLatch(1);

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      try {
        answer.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        // Restores the interrupt flag that the caught exception cleared, then still answers the
        // query.
        Thread.currentThread().interrupt();
      }
      return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
  }

  @Test
  public void pageShowsWhileContactsLoadAndAForeignNumberKeepsItsCountry() throws Exception {
    SlowContactsProvider provider = Robolectric.setupContentProvider(SlowContactsProvider.class, ContactsContract.AUTHORITY);
    // Replaces the default contacts on this instance with a Pakistani and a UK number.
    provider.contacts = new String[][] {{"Ali Khan", "+923001234567"}, {"Tom", "+447400123456"}};
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    Activity host = CallerIdHost.openFromHome();
    ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
    // The page is up, with its progress bar, while the query still runs.
    assertEquals(0, shownList(host).getAdapter().getItemCount());
    // Checked while the query is still held on the latch, so the page must have drawn before any
    // contacts came back.
    assertEquals(View.VISIBLE, host.findViewById(R.id.progress_circular).getVisibility());
    provider.answer.countDown();
    waitUntil(() -> shownList(host).getAdapter().getItemCount() == 2);
    assertEquals(View.GONE, host.findViewById(R.id.progress_circular).getVisibility());

    ((EditText) host.findViewById(R.id.et_search)).setText("tom");
    RecyclerView list = shownList(host);
    TextView number = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_number);
    // A number already in international form is shown unchanged, and it must map to United Kingdom
    // rather than the Pakistani default.
    assertEquals("+447400123456", number.getText().toString());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent shown = CallerIdHost.nextStarted(ActivityDisplayCaller_easydevsol.class);
    assertEquals("+447400123456", shown.getStringExtra("number"));
    assertEquals("United Kingdom", shown.getStringExtra("country"));
  }
}
