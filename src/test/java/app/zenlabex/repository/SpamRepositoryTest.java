/*
 * Uses SpamRepository and DatabaseViewModel side by side on the Robolectric application: rows
 * written through one of them are read or removed through the other. The exists checks (isBlocked,
 * isSpam, isInAnnouncerList, isWhitelisted) are called right after the writes without waiting,
 * while list reads go through LiveDataWait. Each test builds a fresh repository and view model in
 * openDatabase, and TestSupport tears down after each one.
 */
package app.zenlabex.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.List;

import app.blocker.model.ContactInfo;
import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;
import app.model.NumberEntry;

@RunWith(RobolectricTestRunner.class)
public class SpamRepositoryTest {
    private Application app;
    private SpamRepository repository;
    private DatabaseViewModel viewModel;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        repository = new SpamRepository(app);
        viewModel = new DatabaseViewModel(app);
    }

    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

    @Test
    public void existsChecksAnswerForTheirOwnTableOnly() {
        // Three rows, one per table, each with a different number, so every check below can tell
        // which table answered.
        viewModel.insert(new NumberEntry("b1", "Spammer", "+923001111111"));
        // The weak references are made inline, and the viewModel field keeps both targets
        // reachable while the task runs.
        new DatabaseViewModel.InsertTask(new WeakReference<>(viewModel.dao), new WeakReference<>(viewModel))
                .execute(new ContactInfo[]{new ContactInfo("a1", "Mother", "+923002222222")});
        repository.insert(new WhitelistItem("w1", "Boss", "+923003333333"));

        assertTrue(repository.isBlocked("+923001111111"));
        // The announcer-list number is not blocked, so isBlocked looks only at the blocked table.
        assertFalse(repository.isBlocked("+923002222222"));
        assertTrue(repository.isSpam("+923002222222"));
        // The same announcer-list number satisfies both isSpam and isInAnnouncerList.
        assertTrue(repository.isInAnnouncerList("+923002222222"));
        // The blocked number is not spam, so isSpam does not read the blocked table.
        assertFalse(repository.isSpam("+923001111111"));
        assertTrue(repository.isWhitelisted("+923003333333"));
        assertFalse(repository.isWhitelisted("+923001111111"));
    }

    @Test
    public void whitelistRowsAreListedAndRemovedOneByOne() throws Exception {
        repository.insert(new WhitelistItem("w1", "Boss", "+923003333333"));
        // Rows added through the view model and through the repository end up in one whitelist,
        // since the wait below sees all three.
        viewModel.addWhitelist(new WhitelistItem("w2", "Bank", "+923004444444"));
        viewModel.addWhitelist(new WhitelistItem("w3", "School", "+923005555555"));
        List<WhitelistItem> rows = LiveDataWait.await(viewModel.whitelist, list -> list.size() == 3);
        // Found by id rather than index, so the test does not depend on list order.
        WhitelistItem boss = rows.stream().filter(item -> "w1".equals(item.getId())).findFirst().get();
        assertEquals("Boss", boss.number);
        // The display name comes back in number and the phone number in type.
        assertEquals("+923003333333", boss.type);

        // The recorder's whitelist removes by number, the whitelist screen by row id.
        int removed = new SpamRepository.RemoveWhitelistTask(new WeakReference<>(repository.whitelistDao), "+923003333333")
                .execute().get();
        // Removal by number reports one deleted row.
        assertEquals(1, removed);
        // Only the id of this item is filled in, yet row w2 still goes, so this delete matches on
        // the id alone.
        new DatabaseViewModel.DeleteTask(new WeakReference<>(viewModel.dao), new WeakReference<>(viewModel))
                .execute(new WhitelistItem[]{new WhitelistItem("w2", "", "")});

        rows = LiveDataWait.await(viewModel.whitelist, list -> list.size() == 1);
        assertEquals("w3", rows.get(0).getId());
        // The check by number agrees with the list: both removed numbers are gone and w3's
        // remains.
        assertFalse(repository.isWhitelisted("+923003333333"));
        assertTrue(repository.isWhitelisted("+923005555555"));
    }

    @Test
    public void recordingsAreSavedFavouredRenamedAndDeleted() throws Exception {
        repository.insert(recording("r1", "Unknown", "20240101100000", "1704103200000"));
        repository.insert(recording("r2", "Ali", "20240102100000", "1704189600000"));
        // r2 is saved second but listed first, so the test depends on the query's ordering, not on
        // insertion order.
        List<BlockedNumber> rows = LiveDataWait.await(viewModel.recordings, list -> list.size() == 2);
        assertEquals("r2", rows.get(0).id);
        assertEquals("outgoing", rows.get(1).callType);
        assertEquals("/sdcard/rec/r1", rows.get(1).path);

        // One row updated, which marks r1 as a favourite.
        assertEquals(1, repository.updateBlockedStatus("r1", true));
        // With true, loadFilteredRecords yields only r1, the row just flagged.
        List<BlockedNumber> favourites = LiveDataWait.await(viewModel.loadFilteredRecords(true), list -> list.size() == 1);
        assertEquals("r1", favourites.get(0).id);
        assertTrue(favourites.get(0).favourite);

        // AddContactTask sets a name and number on row r1 and reports one changed row. The cast is
        // needed because this get() is not typed Integer.
        int added = (Integer) new DatabaseViewModel.AddContactTask(new WeakReference<>(viewModel.dao), "r1", "Sara", "+923006666666")
                .execute().get();
        assertEquals(1, added);
        // r1 stays at index 1, so the wait checks that index for the new name, while r2 keeps its
        // caller name.
        rows = LiveDataWait.await(viewModel.recordings, list -> list.size() == 2 && "Sara".equals(list.get(1).name));
        assertEquals("+923006666666", rows.get(1).number);
        assertEquals("Ali", rows.get(0).name);

        viewModel.deleteRecording(rows.get(1));
        rows = LiveDataWait.await(viewModel.recordings, list -> list.size() == 1);
        assertEquals("r2", rows.get(0).id);
        // Only r1 was flagged, so the surviving r2 still has favourite false.
        assertFalse(rows.get(0).favourite);
    }

    /**
     * Every recording shares the phone number, the call type "outgoing", "n.a", the duration and
     * two false flags; only the id, caller name, date and time vary, and the path is built from
     * the id.
     */
    private static BlockedNumber recording(String id, String callerName, String date, String time) {
        return new BlockedNumber(id, "Recording_" + id, callerName, "+923001234567", "/sdcard/rec/" + id, "outgoing",
                date, "n.a", time, "00:42", false, false);
    }
}
