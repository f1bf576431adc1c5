package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.DisplayUserData;

import org.junit.After;
import org.junit.Before;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContactThemesTest {

    /** The contacts app's answer to the picked phone row: one number and its name. */
    public static class PickedContactProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"+15550100", "Ann"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @Before
    @After
    public void closeDatabase() {
        if (RoomDBDatabase_easydevsol.instance != null) {
            RoomDBDatabase_easydevsol.instance.close();
            RoomDBDatabase_easydevsol.instance = null;
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void contactThemeIsListedOpenedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(PickedContactProvider.class).create("com.android.contacts");
        String drawables = "android.resource://" + app.getPackageName() + "/drawable/";

        // Set gifnumber2 for a contact picked from the contacts app.
        Intent gif = new Intent(app, ActivitySetGif_easydevsol.class)
                .putExtra("gif_Name", "gifnumber2").putExtra("gif_url", drawables).putExtra("custom", false);
        ActivitySetGif_easydevsol setGif = Robolectric.buildActivity(ActivitySetGif_easydevsol.class, gif).setup().get();
        setGif.findViewById(R.id.btnSetContact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(setGif).getNextStartedActivityForResult();
        shadowOf(setGif).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));

        ActivityContactThemes_easydevsol themes = Robolectric.buildActivity(ActivityContactThemes_easydevsol.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = themes.findViewById(R.id.recyclerThemes);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ann", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userName)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(themes).getNextStartedActivity();
        DisplayUserData display = Robolectric.buildActivity(DisplayUserData.class, open).setup().get();
        assertTrue(((PipelineDraweeController) display.gifImage.getController()).isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse(drawables + "gifnumber2")).build()));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        themes.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> themes.adapter.getItemCount() == 0);
    }
}
