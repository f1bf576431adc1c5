/*
 * Tests the own-images page of the call screen picker under Robolectric. A gallery pick is copied
 * into the app's LetItGoImages folder, listed, and once set for all calls the call screen must
 * load that copy. Long press, tick, select all and delete remove files and reset the selection
 * state, and ticks must survive a pause and resume. Up to Android 9 a second pick of the same name
 * is refused. The page keeps savedItems, selectedItems and selectionMode as static fields, which
 * the tests read directly.
 */
package app.callscreen.picker;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityCustomCallScreen_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityZenlaBex;

import app.callerid.manual.FakeContactsProvider;

import org.junit.After;
import org.junit.Before;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallScreenFragmentTest {

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @Before
    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

    /**
     * Moves the pager to page 1 and idles the main looper so the fragment is attached, then finds
     * it by type, since the page at position 0 is a different class.
     */
    static CallScreenFragment ownImagesPage(ActivityZenlaBex picker) {
        picker.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallScreenFragment) {
                return (CallScreenFragment) fragment;
            }
        }
        throw new AssertionError("no own-images page");
    }

    static File writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a decodable 8×8 PNG whatever the file's extension, so old.jpg or a.jpg also
            // hold PNG bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void galleryImageIsSavedSetAndShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File picked = writeImage(new File(app.getCacheDir(), "beach.png"));
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        CallScreenFragment page = ownImagesPage(picker);

        // The empty page opens the gallery; the gallery answers with a file Uri.
        page.binding.contentLayout.performClick();
        // The gallery is started for a result; the test answers it itself with a file Uri for the
        // cached picture.
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Drains the same start from the plain started-activities queue, so the later
        // getNextStartedActivity returns the set-GIF screen rather than the gallery.
        shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The page is expected to copy the pick under its own name into filesDir/LetItGoImages.
        File saved = new File(new File(app.getFilesDir(), "LetItGoImages"), "beach.png");
        // Waits for both the copy on disk and the grid row, since saving and listing finish
        // asynchronously.
        waitFor(() -> saved.exists() && page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);

        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent setGifIntent = shadowOf(picker).getNextStartedActivity();
        // Built from the intent the row click started, so the set-GIF screen sees the extras the
        // page passed.
        ActivitySetGif_easydevsol setGif = Robolectric.buildActivity(ActivitySetGif_easydevsol.class, setGifIntent).setup().get();
        // Set for all calls writes callScreenPath, callScreenName and allContactsActive to
        // prefZenlaBex.
        setGif.findViewById(R.id.btnSetAll).performClick();

        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Intent call = new Intent(app, ActivityCustomCallScreen_easydevsol.class).putExtra("callingNumber", "+15550100");
        ActivityCustomCallScreen_easydevsol screen = Robolectric.buildActivity(ActivityCustomCallScreen_easydevsol.class, call).setup().get();
        waitFor(() -> screen.dancingImage.getController() != null);
        // Compares the screen's image request with one built for the saved copy's file Uri, so the
        // check passes only if it loads the copy, not the original in the cache.
        assertTrue(((PipelineDraweeController) screen.dancingImage.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(saved)).build()));
    }

    @Test
    public void selectedImagesAreDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One image saved before the page opens, so the page lists it on load.
        File saved = writeImage(new File(new File(app.getFilesDir(), "LetItGoImages"), "old.jpg"));
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        CallScreenFragment page = ownImagesPage(picker);
        waitFor(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);

        // A long press enters selection mode; the wait holds until the row's tick mark is visible.
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> {
            CallScreenFragment.CallScreenAdapter.ItemViewHolder row = (CallScreenFragment.CallScreenAdapter.ItemViewHolder)
                    page.binding.recyclerView.findViewHolderForAdapterPosition(0);
            return row != null && row.selectedMark.isShown();
        });
        // In selection mode a click ticks the row.
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // cardTwo starts the delete, which asks for confirmation in page.dialog.
        page.binding.cardTwo.performClick();
        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The grid's list changes on the main thread, with the refresh, not on the task's thread.
        while (page.deleteTask == null) {
            // Runs main-thread tasks one at a time only until the delete task exists, so the list
            // is checked before the main thread applies the refresh.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Blocks until the task's background work has ended.
        page.deleteTask.get();
        // Still one entry: the task is done, but its list change has not run on the main thread
        // yet.
        assertEquals(1, CallScreenFragment.savedItems.size());

        // After the main thread catches up, the file and the list entry are both gone and
        // selection mode is off.
        waitFor(() -> !saved.exists() && CallScreenFragment.savedItems.isEmpty());
        assertFalse(CallScreenFragment.selectionMode);
    }

    private static CallScreenFragment.CallScreenAdapter.ItemViewHolder row(CallScreenFragment page, int position) {
        return (CallScreenFragment.CallScreenAdapter.ItemViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Both rows are drawn with their ticks showing. */
    private static boolean ticksShown(CallScreenFragment page) {
        return row(page, 0) != null && row(page, 0).selectedMark.isShown() && row(page, 1) != null && row(page, 1).selectedMark.isShown();
    }

    private static boolean ticked(CallScreenFragment page, int position) {
        // The row keeps its tick drawable id as the view tag, which is how the test tells a ticked
        // row from an unticked one.
        return row(page, position).selectedMark.getTag().equals(R.drawable.ic_tick_checked_pink);
    }

    @Test
    public void ticksFollowTheSelectionThroughRedrawsBackAndSelectAll() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File images = new File(app.getFilesDir(), "LetItGoImages");
        writeImage(new File(images, "a.jpg"));
        writeImage(new File(images, "b.jpg"));
        // Kept as a controller so the test can pause and resume the activity.
        ActivityController<ActivityZenlaBex> controller = Robolectric.buildActivity(ActivityZenlaBex.class).setup();
        ActivityZenlaBex picker = controller.get();
        CallScreenFragment page = ownImagesPage(picker);
        waitFor(() -> row(page, 0) != null);

        // A ticked image stays ticked when the screen comes back and redraws the grid.
        row(page, 0).itemView.performLongClick();
        // Entering selection mode shows a tick mark on every row.
        waitFor(() -> ticksShown(page));
        row(page, 0).itemView.performClick();
        // Pause and resume make the page redraw the grid, and the ticks must then come from the
        // kept selection.
        controller.pause().resume();
        waitFor(() -> ticksShown(page));
        assertTrue(ticked(page, 0));
        assertFalse(ticked(page, 1));

        // Select all, then back out of selection: the next selection starts with nothing ticked.
        page.binding.titleText.performClick();
        waitFor(() -> CallScreenFragment.selectedItems.size() == 2);
        // Goes through the activity's Back, which reaches the page because page 1 is showing.
        picker.onBackPressed();
        waitFor(() -> row(page, 0) != null && !row(page, 0).selectedMark.isShown());
        row(page, 0).itemView.performLongClick();
        waitFor(() -> ticksShown(page));
        // Neither row is ticked, so the earlier select all did not carry over into the new
        // selection.
        assertFalse(ticked(page, 0));
        assertFalse(ticked(page, 1));
        page.binding.titleText.performClick();
        // After select all, the title offers the opposite action.
        assertEquals("Unselect All", page.binding.titleText.getText().toString());
        waitFor(() -> CallScreenFragment.selectedItems.size() == 2);

        // Deleting everything leaves selection with select-all reset too.
        page.binding.cardTwo.performClick();
        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> CallScreenFragment.savedItems.isEmpty() && !CallScreenFragment.selectionMode);
        assertEquals(0, page.selectAllState);
    }

    /** The gallery up to Android 9: a picked row names the image file in its data column; only query differs from the contacts fake. */
    public static class GalleryProvider extends FakeContactsProvider {
        /**
         * Static so the test can set it before setupContentProvider creates the provider instance.
         */
        static File image;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Always one row, whatever the URI or projection, naming the test's image in the DATA
            // column.
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            rows.addRow(new Object[] {image.getAbsolutePath()});
            return rows;
        }
    }

    @Test
    public void upToAndroid9APickedNameAlreadyListedIsNotAddedAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GalleryProvider.image = writeImage(new File(app.getCacheDir(), "beach.png"));
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        Uri image = Uri.parse("content://gallery/images/1");
        // Reads of the image's stream through the resolver are served from the same file the DATA
        // row names.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> {
            try {
                return new FileInputStream(GalleryProvider.image);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        Intent picked = new Intent().setData(image);
        CallScreenFragment page = ownImagesPage(Robolectric.buildActivity(ActivityZenlaBex.class).setup().get());
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 28 so the page takes its Android 9 path; the finally block restores
        // the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // Delivers the pick straight to the page with request code 10, skipping the gallery
            // start.
            page.onActivityResult(10, Activity.RESULT_OK, picked);
            waitFor(() -> CallScreenFragment.savedItems.size() == 1);
            // The same URI again, so the same file name, beach.png.
            page.onActivityResult(10, Activity.RESULT_OK, picked);
            assertEquals("File with this name already exists. Try another", ShadowToast.getTextOfLatestToast());
            // Time for a second load to land, were one started.
            for (int i = 0; i < 40; i++) {
                // Forty rounds of 50 ms idle looper plus a 20 ms sleep give about 2.8 seconds for
                // any load on another thread to post back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // Still one: the duplicate was refused before any second copy or list load.
            assertEquals(1, CallScreenFragment.savedItems.size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
