/*
 * Follows one contact's theme end to end. A built-in GIF is set for a contact picked through the
 * contacts app, and the theme then shows in the contact themes list under the contact's name. It
 * opens in DisplayUserData with that GIF and is removed by a long-press followed by delete.
 * FakeContactsProvider is registered under the contacts authority so the pick result resolves to
 * its single row. The database is closed before and after the test so no theme rows carry over.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.ActivitySetGif_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.DisplayUserData;

import org.junit.After;
import org.junit.Before;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


import app.callerid.manual.FakeContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactThemesTest {

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @Before
    @After
    public void closeDatabase() {
        // Runs both before and after the test because the method carries both annotations.
        TestSupport.closeDatabase();
    }

    @Test
    public void contactThemeIsListedOpenedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each inner array is a name and a number; the provider answers queries sent to
        // ContactsContract.AUTHORITY, which the result URI below uses.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY).contacts = new String[][]{{"Ann", "0321-4445556"}};
        // The base URI joined with a GIF name gives the resource URI the display screen is
        // expected to load.
        String drawables = "android.resource://" + app.getPackageName() + "/drawable/";

        // Set gifnumber2 for a contact picked from the contacts app.
        Intent gif = new Intent(app, ActivitySetGif_easydevsol.class)
                .putExtra("gif_Name", "gifnumber2").putExtra("gif_url", drawables).putExtra("custom", false);
        ActivitySetGif_easydevsol setGif = Robolectric.buildActivity(ActivitySetGif_easydevsol.class, gif).setup().get();
        setGif.findViewById(R.id.btnSetContact).performClick();
        // btnSetContact starts a contact pick for a result; receiveResult then feeds back
        // RESULT_OK with a data URI, as if a contact had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(setGif).getNextStartedActivityForResult();
        shadowOf(setGif).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));

        ActivityContactThemes_easydevsol themes = Robolectric.buildActivity(ActivityContactThemes_easydevsol.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = themes.findViewById(R.id.recyclerThemes);
        // The list fills asynchronously, so the test waits until its first row is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ann", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userName)).getText().toString());
        // Kept in the form the call screens look the caller up in.
        assertEquals("+923214445556", themes.adapter.items.get(0).label);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(themes).getNextStartedActivity();
        // The intent the row click started is used to build the display screen, so it receives the
        // same extras.
        DisplayUserData display = Robolectric.buildActivity(DisplayUserData.class, open).setup().get();
        // isSameImageRequest compares the controller's request with one built for the gifnumber2
        // resource URI, which shows the GIF chosen above is the one loaded.
        assertTrue(((PipelineDraweeController) display.gifImage.getController()).isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse(drawables + "gifnumber2")).build()));

        // The long-press selects the row so that btnDelete acts on it; the removal finishes
        // asynchronously, hence waitFor.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        themes.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> themes.adapter.getItemCount() == 0);
    }
}
