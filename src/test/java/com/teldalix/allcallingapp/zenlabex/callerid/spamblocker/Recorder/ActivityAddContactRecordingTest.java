/*
 * Robolectric tests of the screens that pick a contact from the phone book. A fake contacts
 * provider holds one contact, Ali at +923001234567. One test opens the recording screen for a
 * stored recording, taps the contact and confirms, then expects the recording to carry that name
 * and number. The other adds the contact to the whitelist and removes it again. Lists and database
 * writes complete asynchronously, so the tests poll with waitUntil.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.observed;
import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.callerid.manual.FakeContactsProvider;
import app.contacts.model.BlockedNumber;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.SpamRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddContactRecordingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void aPhoneBookWithOneContact() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Replaces the provider's contacts with a single row of name and number.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY).contacts = new String[][]{{"Ali", "+923001234567"}};
    }

    @After
    public void tearDown() {
        // Closes the shared database so the next test starts from a fresh instance.
        TestSupport.closeDatabase();
    }

    private void tapTheOnlyContact(RecyclerView contacts) throws Exception {
        // The contact list loads asynchronously; the tap waits until its single row is laid out.
        waitUntil(() -> contacts.getChildCount() == 1);
        contacts.getChildAt(0).performClick();
    }

    @Test
    public void aPickedContactNamesTheRecording() throws Exception {
        // A stored recording with id r2 and the name Recording_x, which the picked contact should
        // replace.
        new SpamRepository(app).insert(new BlockedNumber("r2", "Recording_x", "Unknown", "Unknown", "/x.amr", "outgoing",
                "01/01/2024", "n.a", "1", "00:07", false, false));
        ActivityAddContactRecording_easydevsol activity = Robolectric.buildActivity(ActivityAddContactRecording_easydevsol.class,
                new Intent(app, ActivityAddContactRecording_easydevsol.class).putExtra("id", "r2")).setup().get();
        tapTheOnlyContact(activity.findViewById(R.id.recycler_contacts));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Sucessfully Added", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        LiveData<List<BlockedNumber>> rows = observed(new DatabaseViewModel(app).recordings);
        // The name changes only after the update has been written, so the test polls until the
        // single row reads Ali.
        waitUntil(() -> rows.getValue() != null && rows.getValue().size() == 1 && "Ali".equals(rows.getValue().get(0).name));
        assertEquals("+923001234567", rows.getValue().get(0).number);
    }

    @Test
    public void tickedContactsJoinTheWhitelistAndRemoveTakesThemOff() throws Exception {
        ActivityAddWhitelistContact_easydevsol add = Robolectric.buildActivity(ActivityAddWhitelistContact_easydevsol.class).setup().get();
        tapTheOnlyContact(add.findViewById(R.id.recycler_contacts));
        add.findViewById(R.id.btn_add).performClick();
        SpamRepository repository = new SpamRepository(app);
        // The ticked contact is stored in the whitelist under its +92 number.
        assertTrue(repository.isWhitelisted("+923001234567"));

        ActivityWhitelistCalls_easydevsol whitelist = Robolectric.buildActivity(ActivityWhitelistCalls_easydevsol.class).setup().get();
        RecyclerView rows = whitelist.findViewById(R.id.recycler_whitelist);
        waitUntil(() -> rows.getChildCount() == 1);
        // Remove is pressed once before any row is ticked and again after the only row is ticked;
        // the list is expected to be empty after the second press.
        whitelist.findViewById(R.id.btn_remove).performClick();
        rows.getChildAt(0).performClick();
        whitelist.findViewById(R.id.btn_remove).performClick();
        waitUntil(() -> rows.getChildCount() == 0);
        assertFalse(repository.isWhitelisted("+923001234567"));
    }
}
