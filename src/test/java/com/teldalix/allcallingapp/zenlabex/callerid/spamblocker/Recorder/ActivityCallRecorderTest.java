/*
 * Checks the recordings screen under Robolectric. Setup stores two recordings through
 * SpamRepository and then builds the activity. The first recording is backed by an empty file that
 * setup creates on external storage. The second points at a path that is never created. Setup
 * waits until the RecyclerView has bound both rows. Tests act on a row through its popup menu:
 * menu clicks the row's MenuClick button and reads the menu its listener built, choose and hasItem
 * look items up by exact title, and confirm presses the positive button of the newest dialog.
 * tearDown calls TestSupport.closeDatabase after each test.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.contacts.model.BlockedNumber;
import app.contacts.ui.MenuClickListener;
import app.zenlabex.repository.LiveDataWait;
import app.zenlabex.repository.SpamRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallRecorderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SpamRepository repository;
    /**
     * File behind the first recording; the delete and expiry tests check on disk whether it is
     * still there.
     */
    private File aliFile;
    private ActivityCallRecorder_easydevsol activity;
    private RecyclerView list;

    @Before
    public void twoRecordingsAndTheScreen() throws Exception {
        repository = new SpamRepository(app);
        aliFile = new File(Environment.getExternalStorageDirectory(), "CallerApp/incoming/Recording_ali.amr");
        // The parent folders may not exist in a fresh sandbox, and createNewFile fails without
        // them.
        aliFile.getParentFile().mkdirs();
        aliFile.createNewFile();
        // Both rows hold "n.a" where the expiry test puts a dd/MM/yyyy date, and the expiry test
        // shows neither of them is removed as expired.
        repository.insert(new BlockedNumber("r1", "Recording_ali", "Ali", "+923001234567", aliFile.getPath(), "incoming",
                "01/01/2024", "n.a", "2", "00:05", false, false));
        // Name and number are both "Unknown"; the first test expects this row's number field to
        // read "Add Contact Name" instead.
        repository.insert(new BlockedNumber("r2", "Recording_x", "Unknown", "Unknown", "/none.amr", "outgoing",
                "01/01/2024", "n.a", "1", "00:07", false, false));
        activity = Robolectric.buildActivity(ActivityCallRecorder_easydevsol.class).setup().get();
        list = activity.findViewById(R.id.recycler_recordings);
        // The rows are not yet bound when setup returns, so the test polls; they appear in insert
        // order, with r1 at position 0.
        waitUntil(() -> list.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        TestSupport.closeDatabase();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call clicks the button again, so every lookup opens a fresh popup; the menu is read
     * from the listener's menuHelper only after the click has run.
     */
    private MenuBuilder menu(View row) {
        View button = row.findViewById(R.id.MenuClick);
        MenuClickListener listener = (MenuClickListener) shadowOf(button).getOnClickListener();
        button.performClick();
        return (MenuBuilder) listener.menuHelper.getMenu();
    }

    /**
     * Titles must match exactly, case included. The first match runs with flags 0 and the search
     * stops there. A missing title fails the test instead of passing silently.
     */
    private void choose(View row, String title) {
        MenuBuilder menu = menu(row);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        fail("no menu item " + title);
    }

    /**
     * Same exact-title search as choose, but it only reports whether the item is there and runs
     * nothing.
     */
    private boolean hasItem(View row, String title) {
        MenuBuilder menu = menu(row);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) return true;
        }
        return false;
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theListShowsTheRowsAndPlayOpensThePlayerOnThatFile() {
        assertEquals("Ali", text(list.getChildAt(0), R.id.rec_name));
        assertEquals("+923001234567", text(list.getChildAt(0), R.id.rec_number));
        // The second row has no real number, so its number field shows this prompt text.
        assertEquals("Add Contact Name", text(list.getChildAt(1), R.id.rec_number));

        // ShadowMediaPlayer must be told about a data source before it can prepare it; this
        // registers the file with a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(aliFile.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        choose(list.getChildAt(0), "Play");
        // Play starts the player screen by intent, so the test builds that activity from the same
        // intent and checks it opened the row's file and is playing.
        Intent play = shadowOf(activity).getNextStartedActivity();
        ActivityRecordingPlayer_easydevsol player = Robolectric.buildActivity(ActivityRecordingPlayer_easydevsol.class, play).setup().get();
        assertEquals(DataSource.toDataSource(aliFile.getPath()), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void favouriteAndDeleteChangeTheRow() throws Exception {
        // After the first row is favourited, the favourites tab must list that row alone.
        choose(list.getChildAt(0), "Add to Favourite");
        activity.findViewById(R.id.txt_favourites).performClick();
        waitUntil(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.rec_name).equals("Ali"));

        // Deleting from the favourites view asks for confirmation; once confirmed the list empties
        // and the file on disk is gone.
        choose(list.getChildAt(0), "Delete");
        confirm();
        waitUntil(() -> list.getChildCount() == 0);
        assertFalse(aliFile.exists());
        // Back on the all tab, only the second recording remains.
        activity.findViewById(R.id.txt_all).performClick();
        waitUntil(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.rec_name).equals("Unknown"));
    }

    @Test
    public void aRecordingPastItsExpiryDateIsDeletedWhenTheScreenOpens() throws Exception {
        // 10 * 86400000 ms is ten days, so r3 expired ten days ago and r4 expires ten days from
        // now, both written in dd/MM/yyyy form.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        File oldFile = new File(aliFile.getParentFile(), "Recording_old.amr");
        oldFile.createNewFile();
        repository.insert(new BlockedNumber("r3", "Recording_old", "Old", "+923001111111", oldFile.getPath(), "incoming",
                "01/01/2024", format.format(new Date(System.currentTimeMillis() - 10 * 86400000L)), "3", "00:03", false, false));
        repository.insert(new BlockedNumber("r4", "Recording_new", "New", "+923002222222", "/new.amr", "incoming",
                "01/01/2024", format.format(new Date(System.currentTimeMillis() + 10 * 86400000L)), "4", "00:04", false, false));

        // A fresh activity is built because the expiry check is expected to run when the screen
        // opens.
        ActivityCallRecorder_easydevsol reopened = Robolectric.buildActivity(ActivityCallRecorder_easydevsol.class).setup().get();
        // Three of the four rows remain (r1, r2 and r4); r3 and its file are removed, while
        // aliFile stays.
        waitUntil(() -> reopened.adapter.getItemCount() == 3);
        assertFalse(oldFile.exists());
        assertTrue(aliFile.exists());
        // The view model's recordings must also settle on three rows, with none holding the
        // expired file's path.
        LiveDataWait.await(reopened.databaseViewModel.recordings, rows -> rows.size() == 3 && rows.stream().noneMatch(row -> row.path.equals(oldFile.getPath())));
    }

    @Test
    public void aWhitelistedNumberIsOnTheRecordersWhitelistUntilRemoved() throws Exception {
        choose(list.getChildAt(0), "Add to Whitelist");
        // The call events skip recording for numbers this check finds.
        assertTrue(repository.isWhitelisted("+923001234567"));
        // The menu item changes only after the row refreshes, so the test polls for the remove
        // option before using it.
        waitUntil(() -> hasItem(list.getChildAt(0), "Remove from Whitelist"));

        choose(list.getChildAt(0), "Remove from Whitelist");
        // Removing from the whitelist asks for confirmation, while adding did not.
        confirm();
        assertFalse(repository.isWhitelisted("+923001234567"));
    }

    @Test
    public void selectModeDeletesTheSelectedRows() throws Exception {
        // A long press enters select mode and shows the selection bar.
        list.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_select).getVisibility());
        // Select all, then delete, removes both rows without a confirmation dialog, and the
        // selection bar is hidden again afterwards.
        activity.findViewById(R.id.btn_select_all).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        waitUntil(() -> list.getChildCount() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_select).getVisibility());
    }
}
