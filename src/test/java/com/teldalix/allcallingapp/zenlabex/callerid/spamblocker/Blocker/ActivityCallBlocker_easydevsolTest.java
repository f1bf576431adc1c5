/*
 * Tests the call blocker screen opened from Home's entry: manual adds, validation, removal, the
 * begins-with prefix and blocking from contacts. Rows are read through the view model's numbers
 * LiveData with LiveDataWait.await, which waits until the given condition holds on a list. Rows on
 * screen are checked through the blocked RecyclerView after a forced layout. Before each test the
 * view-model factory is reset and the screen is opened, and after each test the database is
 * closed.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.callerid.manual.FakeContactsProvider;
import app.model.NumberEntry;
import app.zenlabex.repository.LiveDataWait;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallBlocker_easydevsolTest {
    /**
     * Built in openFromHome before each test, from the intent Home started.
     */
    private ActivityCallBlocker_easydevsol blocker;

    /** Home's "Call blocker" entry starts the screen. */
    @Before
    public void openFromHome() {
        // The view-model factory keeps the first test's Application (and so its database folder)
        // in a static; each test starts from its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ActivityHome_easydevsol home = Robolectric.buildActivity(ActivityHome_easydevsol.class).setup().get();
        home.findViewById(R.id.entryCallBlocker).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCallBlocker_easydevsol.class.getName(), started.getComponent().getClassName());
        // Building from Home's own intent keeps whatever extras the entry puts on it.
        blocker = Robolectric.buildActivity(ActivityCallBlocker_easydevsol.class, started).setup().get();
    }

    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

    @Test
    public void aValidNumberIsBlockedAndListed() throws Exception {
        // The add button shows blockDialog, and the name "Spammer" and the number "3001234567" are
        // typed into it and blocked.
        blocker.findViewById(R.id.btn_add_number).performClick();
        ((EditText) blocker.blockDialog.findViewById(R.id.edt_name)).setText("Spammer");
        ((EditText) blocker.blockDialog.findViewById(R.id.edt_number)).setText("3001234567");
        blocker.blockDialog.findViewById(R.id.btn_block).performClick();

        // Waits until exactly one row exists. The entry's number field carries the typed name, and
        // its label carries the number normalised to "+923001234567" by putting "+92" before the
        // ten digits.
        List<NumberEntry> rows = LiveDataWait.await(blocker.viewModel.numbers, list -> list.size() == 1);
        assertEquals("Spammer", rows.get(0).number);
        assertEquals("+923001234567", rows.get(0).label);
        assertFalse(blocker.blockDialog.isShowing());
        // The visible row shows the normalised number, and the dialog has closed after a valid
        // block.
        assertEquals("+923001234567", ((TextView) row(0).findViewById(R.id.txt_number)).getText().toString());
    }

    @Test
    public void anInvalidNumberOrEmptyNameIsRefusedAndNothingStored() throws Exception {
        blocker.findViewById(R.id.btn_add_number).performClick();
        EditText name = blocker.blockDialog.findViewById(R.id.edt_name);
        EditText number = blocker.blockDialog.findViewById(R.id.edt_number);
        View block = blocker.blockDialog.findViewById(R.id.btn_block);
        name.setText("Spammer");
        // The two-digit "12" fails the number check, and a valid number with an empty name then
        // fails the name check. Each refusal is reported by a toast.
        number.setText("12");
        block.performClick();
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        name.setText("");
        number.setText("3001234567");
        block.performClick();
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());

        // A refused block leaves the dialog open.
        assertTrue(blocker.blockDialog.isShowing());
        // The pause gives any write time to land before the list is checked for emptiness, since
        // the condition accepts the first list observed.
        Thread.sleep(200);
        assertTrue(LiveDataWait.await(blocker.viewModel.numbers, list -> true).isEmpty());
    }

    @Test
    public void aTickedNumberIsRemoved() throws Exception {
        // Two rows are inserted through the view model directly and awaited, so the list shows
        // both before any click.
        blocker.viewModel.insert(new NumberEntry("b1", "Spammer", "+923001111111"));
        blocker.viewModel.insert(new NumberEntry("b2", "Seller", "+923002222222"));
        LiveDataWait.await(blocker.viewModel.numbers, list -> list.size() == 2);
        View remove = blocker.findViewById(R.id.btn_delete);
        // The delete button stays hidden until a row is ticked.
        assertEquals(View.GONE, remove.getVisibility());

        // Clicking row 0 ticks it and shows the delete button. Deleting then leaves only "b2" and
        // hides the button again.
        row(0).performClick();
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();

        List<NumberEntry> rows = LiveDataWait.await(blocker.viewModel.numbers, list -> list.size() == 1);
        assertEquals("b2", rows.get(0).name);
        assertEquals(View.GONE, remove.getVisibility());
    }

    @Test
    public void theBeginsWithPrefixIsSavedUnderNumberBeginAndReset() {
        // With no saved prefix the dialog shows "N.A".
        blocker.findViewById(R.id.btn_number_begin).performClick();
        assertEquals("N.A", ((TextView) blocker.numberDialog.findViewById(R.id.txt_number_begin)).getText().toString());
        ((EditText) blocker.numberDialog.findViewById(R.id.edt_number_begin)).setText("+92300");
        blocker.numberDialog.findViewById(R.id.btn_save).performClick();
        assertFalse(blocker.numberDialog.isShowing());
        // The prefix is stored in the "numberBegin" preferences under "number", exactly as typed.
        assertEquals("+92300", blocker.getSharedPreferences("numberBegin", 0).getString("number", null));

        blocker.findViewById(R.id.btn_number_begin).performClick();
        TextView status = blocker.numberDialog.findViewById(R.id.txt_number_begin);
        assertEquals("+92300", status.getText().toString());
        // Reset removes the key rather than storing an empty value, and puts "N.A" back in the
        // open dialog.
        blocker.numberDialog.findViewById(R.id.btn_reset).performClick();
        assertEquals("N.A", status.getText().toString());
        assertFalse(blocker.getSharedPreferences("numberBegin", 0).contains("number"));
    }

    @Test
    public void aContactPickedFromTheContactsProviderIsBlocked() throws Exception {
        // Two fake contacts are registered under the contacts authority before the contacts button
        // is clicked.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY).contacts =
                new String[][]{{"Ann", "0300 1234567"}, {"Bob", "0300 7654321"}};
        blocker.findViewById(R.id.btn_contacts).performClick();
        // Without READ_CONTACTS the button only requests it.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(blocker).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is set on the shadow before the result arrives with the activity's own request
        // code, so the permission is already held when the contacts dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        blocker.onRequestPermissionsResult(ActivityCallBlocker_easydevsol.CONTACTS_PERMISSION_CODE,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_contacts);
        // The dialog's list is laid out so that holders exist. Position 1 is "Bob", and ticking
        // him and then blocking stores "0300 7654321" as "+923007654321".
        layOut(contacts);
        assertEquals(2, contacts.getAdapter().getItemCount());
        contacts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_block_contacts).performClick();

        List<NumberEntry> rows = LiveDataWait.await(blocker.viewModel.numbers, list -> list.size() == 1);
        assertEquals("Bob", rows.get(0).number);
        assertEquals("+923007654321", rows.get(0).label);
    }

    /**
     * Returns the item view at a position in the blocked list after forcing a layout, and fails
     * the test if no holder was bound there.
     */
    private View row(int position) {
        RecyclerView list = blocker.findViewById(R.id.recycler_blocked);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Measures and lays out at an exact 480 by 800 size. RecyclerView binds no holders without a
     * layout pass, and findViewHolderForAdapterPosition would then return null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
