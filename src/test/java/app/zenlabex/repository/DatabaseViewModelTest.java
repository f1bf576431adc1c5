/*
 * Runs DatabaseViewModel against the app's Room database under Robolectric. Each table is written
 * either through the view model's nested task classes or its insert method. The test then polls
 * the matching LiveData with LiveDataWait until the expected row count or value appears, because
 * the writes land asynchronously and reading straight after execute would race them. Each test
 * gets a fresh view model in openDatabase, and the weak references the tasks need are built from
 * it at the same time.
 */
package app.zenlabex.repository;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import app.blocker.model.BlockRecord;
import app.blocker.model.ContactInfo;
import app.gps.model.CallRecord;
import app.model.NumberEntry;

@RunWith(RobolectricTestRunner.class)
public class DatabaseViewModelTest {
    private DatabaseViewModel viewModel;
    /**
     * The tasks take weak references to the dao and to the view model. The viewModel field holds
     * the view model, and through it the dao, so get() on these references keeps returning them
     * for the whole test.
     */
    private WeakReference<SpamDao> dao;
    private WeakReference<DatabaseViewModel> self;

    @Before
    public void openDatabase() {
        // A new view model per test, built on the Robolectric application, so each test starts
        // from its own instance.
        viewModel = new DatabaseViewModel(RuntimeEnvironment.getApplication());
        dao = new WeakReference<>(viewModel.dao);
        self = new WeakReference<>(viewModel);
    }

    @After
    public void closeDatabase() {
        // JUnit runs @After methods after failed tests too, so teardown happens even when an
        // assertion throws.
        TestSupport.closeDatabase();
    }

    @Test
    public void trackedRoutesAreSavedRenamedAndDeleted() throws Exception {
        // Two points, so the test can check both the list size and the second point's longitude
        // after reading the row back.
        List<LatLng> path = Arrays.asList(new LatLng(31.52, 74.35), new LatLng(31.53, 74.36));
        // The tracker map saves a route as FlagTask(dao).execute(model), with a new id of 0.
        new DatabaseViewModel.FlagTask(dao).execute(route("Morning", path));
        new DatabaseViewModel.FlagTask(dao).execute(route("Evening", path));
        // The assertions below take index 0 to be Morning, the first route saved, so they depend
        // on the query returning rows in that order.
        List<CallRecord> routes = LiveDataWait.await(viewModel.callLogs, list -> list.size() == 2);
        CallRecord morning = routes.get(0);
        assertEquals("Morning", morning.name);
        // "km" is the first argument that the route helper passes to CallRecord.
        assertEquals("km", morning.distanceUnit);
        assertEquals(2, morning.points.size());
        // A delta of 0 demands the exact double that was stored.
        assertEquals(74.36, morning.points.get(1).longitude, 0);

        // The new name and the row id go in the constructor, so the execute argument is only an
        // empty array.
        new DatabaseViewModel.UpdateFlagTask(dao, "Walk", morning.id).execute(new CallRecord[0]);
        // Index 0 is still the renamed row, so waiting on its name waits for the rename itself to
        // show.
        routes = LiveDataWait.await(viewModel.callLogs, list -> "Walk".equals(list.get(0).name));
        // The rename touched only the row with morning's id.
        assertEquals("Evening", routes.get(1).name);

        // Given the Evening row, RefreshTask removes it, as the wait for one row and the remaining
        // name confirm.
        new DatabaseViewModel.RefreshTask(dao).execute(new CallRecord[]{routes.get(1)});
        routes = LiveDataWait.await(viewModel.callLogs, list -> list.size() == 1);
        assertEquals("Walk", routes.get(0).name);
    }

    @Test
    public void blockedNumbersAreListedAndDeletedByIdOrNumber() throws Exception {
        viewModel.insert(new NumberEntry("b1", "Spammer", "+923001111111"));
        viewModel.insert(new NumberEntry("b2", "Seller", "+923002222222"));
        viewModel.insert(new NumberEntry("b3", "Lender", "+923003333333"));
        // All three inserts must be visible before the first row is read.
        List<NumberEntry> rows = LiveDataWait.await(viewModel.numbers, list -> list.size() == 3);
        // The list shows number (the Name column) and label (the Number column).
        assertEquals("Spammer", rows.get(0).number);
        assertEquals("+923001111111", rows.get(0).label);

        // Two deletes in a row: SyncTask is given a whole row read back from the table, and
        // QueryTask is given only a phone number string.
        new DatabaseViewModel.SyncTask(dao).execute(new NumberEntry[]{rows.get(0)});
        new DatabaseViewModel.QueryTask(dao).execute(new String[]{"+923002222222"});
        // One row left means both deletes ran, and the survivor is the third entry.
        rows = LiveDataWait.await(viewModel.numbers, list -> list.size() == 1);
        assertEquals("Lender", rows.get(0).number);
    }

    @Test
    public void announcerListRowsAreListedAndDeleted() throws Exception {
        new DatabaseViewModel.InsertTask(dao, self).execute(new ContactInfo[]{new ContactInfo("a1", "Mother", "+923001111111")});
        new DatabaseViewModel.InsertTask(dao, self).execute(new ContactInfo[]{new ContactInfo("a2", "Father", "+923002222222")});
        // Both InsertTask writes must show before the list is read.
        List<ContactInfo> rows = LiveDataWait.await(viewModel.callHistory, list -> list.size() == 2);
        assertEquals("Mother", rows.get(0).number);
        // The phone number comes back in the code field, while number holds the second constructor
        // argument.
        assertEquals("+923001111111", rows.get(0).code);

        // ClearTask is given the first row as read back, so it carries the stored id.
        new DatabaseViewModel.ClearTask(dao, self).execute(new ContactInfo[]{rows.get(0)});
        rows = LiveDataWait.await(viewModel.callHistory, list -> list.size() == 1);
        // The first constructor argument ("a2") is read back through the name field.
        assertEquals("a2", rows.get(0).name);
    }

    @Test
    public void contactCallScreensAreListedAndDeleted() throws Exception {
        new DatabaseViewModel.UpdateTask(dao, self).execute(new BlockRecord[]{
                new BlockRecord("c1", "Mother", "+923001111111", "android.resource://app/drawable/", "hearts.gif", true)});
        new DatabaseViewModel.UpdateTask(dao, self).execute(new BlockRecord[]{
                new BlockRecord("c2", "Father", "+923002222222", "/sdcard/Pictures/", "car.png", false)});
        // Both screens must be stored before the first row is checked.
        List<BlockRecord> rows = LiveDataWait.await(viewModel.contacts, list -> list.size() == 2);
        BlockRecord mother = rows.get(0);
        // The third to sixth constructor arguments come back in label, description, timestamp and
        // active, in that order.
        assertEquals("+923001111111", mother.label);
        assertEquals("android.resource://app/drawable/", mother.description);
        assertEquals("hearts.gif", mother.timestamp);
        assertEquals(true, mother.active);

        // RemoveTask receives the row as read back, including its stored id.
        new DatabaseViewModel.RemoveTask(dao, self).execute(new BlockRecord[]{mother});
        rows = LiveDataWait.await(viewModel.contacts, list -> list.size() == 1);
        assertEquals("c2", rows.get(0).name);
    }

    /**
     * Both routes share every field except the name, so the tests can tell them apart only by
     * name.
     */
    private static CallRecord route(String name, List<LatLng> path) {
        return new CallRecord("km", "3", name, "2024-01-01", path, "31.52", "74.35", "31.53", "74.36", "00:12:30", 0);
    }
}
