/*
 * Checks the GIF picker. Its ZenlaBexFragment page lists four built-in GIFs, and tapping the third
 * opens ActivitySetGif. Its "set all" button stores allContactsActive and callScreenName in the
 * "prefZenlaBex" preferences and finishes. A call on the locked phone then brings up the call
 * screen with that GIF. The second test opens the picker's popup menu and checks that its first
 * entry starts the contact themes screen. gifPage and findList find the GIF page and the popup's
 * list.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import static com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityContactThemes_easydevsol;

import org.junit.After;
import org.junit.Before;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.callscreen.picker.ZenlaBexFragment;

@RunWith(RobolectricTestRunner.class)
public class ZenlaBexPickerTest {

    /** Each test gets its own database: the shared instance is closed before and after it. */
    @Before
    @After
    public void closeDatabase() {
        // Runs both before and after each test because the method carries both annotations.
        TestSupport.closeDatabase();
    }

    /**
     * Scans the fragments the activity holds and fails with a clear AssertionError when no GIF
     * page is among them.
     */
    static ZenlaBexFragment gifPage(ActivityZenlaBex picker) {
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZenlaBexFragment) {
                return (ZenlaBexFragment) fragment;
            }
        }
        throw new AssertionError("no GIF page");
    }

    @Test
    public void builtInGifSetForEveryCallIsWhatTheCallScreenShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        ZenlaBexFragment page = gifPage(picker);
        // Position 2 is the third GIF; the test waits until that row is bound before clicking it.
        waitFor(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(2) != null);
        assertEquals(4, page.adapter.getItemCount());

        page.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent setGifIntent = shadowOf(picker).getNextStartedActivity();
        // The intent the click started is used to build ActivitySetGif, so it receives the chosen
        // GIF's extras.
        ActivitySetGif_easydevsol setGif = Robolectric.buildActivity(ActivitySetGif_easydevsol.class, setGifIntent).setup().get();
        setGif.findViewById(R.id.btnSetAll).performClick();

        SharedPreferences prefs = app.getSharedPreferences("prefZenlaBex", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("allContactsActive", false));
        // Position 2 maps to "gifnumber3": the list starts at 0 while the GIF numbers start at 1.
        assertEquals("gifnumber3", prefs.getString("callScreenName", null));
        assertTrue(setGif.isFinishing());

        // The phone rings on the lock screen, which the call screen asks to dismiss.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Intent call = new Intent(app, ActivityCustomCallScreen_easydevsol.class)
                .putExtra("callingNumber", "+15550100").putExtra("callingName", "Ann");
        ActivityCustomCallScreen_easydevsol screen = Robolectric.buildActivity(ActivityCustomCallScreen_easydevsol.class, call).setup().get();
        // Waits until the call screen has any controller, then checks that it requests the GIF
        // saved under callScreenName.
        waitFor(() -> screen.dancingImage.getController() != null);
        Uri expected = Uri.parse("android.resource://" + app.getPackageName() + "/drawable/gifnumber3");
        assertTrue(((PipelineDraweeController) screen.dancingImage.getController())
                .isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(expected).build()));
    }

    @Test
    public void menuOpensContactThemes() throws Exception {
        ActivityZenlaBex picker = Robolectric.buildActivity(ActivityZenlaBex.class).setup().get();
        picker.findViewById(R.id.img_menu).performClick();
        // Idling lets the menu click's posted work show the popup.
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow application keeps the most recent popup window, so no view reference to it is
        // needed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        // performItemClick with row 0's view, position and id acts like a tap on the first menu
        // entry.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

        assertEquals(ActivityContactThemes_easydevsol.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A depth-first search that returns the view itself when it is a ListView, otherwise the first
     * ListView among its children, or null when there is none.
     */
    public static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
