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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityCustomCallScreen_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivityZenlaBex;

import org.junit.After;
import org.junit.Before;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CallScreenFragmentTest {

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @Before
    @After
    public void closeDatabase() {
        TestSupport.closeDatabase();
    }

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
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File saved = new File(new File(app.getFilesDir(), "LetItGoImages"), "beach.png");
        waitFor(() -> saved.exists() && page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);

        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent setGifIntent = shadowOf(picker).getNextStartedActivity();
        ActivitySetGif_easydevsol setGif = Robolectric.buildActivity(ActivitySetGif_easydevsol.class, setGifIntent).setup().get();
        setGif.findViewById(R.id.btnSetAll).performClick();

        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Intent call = new Intent(app, ActivityCustomCallScreen_easydevsol.class).putExtra("callingNumber", "+15550100");
        ActivityCustomCallScreen_easydevsol screen = Robolectric.buildActivity(ActivityCustomCallScreen_easydevsol.class, call).setup().get();
        waitFor(() -> screen.dancingImage.getController() != null);
        assertTrue(((PipelineDraweeController) screen.dancingImage.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(saved)).build()));
    }

    @Test
    public void selectedImagesAreDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File saved = writeImage(new File(new File(app.getFilesDir(), "LetItGoImages"), "old.jpg"));
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        CallScreenFragment page = ownImagesPage(picker);
        waitFor(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);

        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> {
            CallScreenFragment.CallScreenAdapter.ItemViewHolder row = (CallScreenFragment.CallScreenAdapter.ItemViewHolder)
                    page.binding.recyclerView.findViewHolderForAdapterPosition(0);
            return row != null && row.selectedMark.isShown();
        });
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.binding.cardTwo.performClick();
        page.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> !saved.exists() && CallScreenFragment.savedItems.isEmpty());
        assertFalse(CallScreenFragment.selectionMode);
    }
}
