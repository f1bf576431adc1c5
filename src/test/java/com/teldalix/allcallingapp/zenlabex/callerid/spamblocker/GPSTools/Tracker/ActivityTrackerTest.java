/*
 * Robolectric tests of the GPS tracker activity. Its map page records a route from simulated
 * fixes, and its history page lists saved routes from the Room database. Setup grants fine
 * location, turns the GPS provider on with a last known fix, builds the activity, picks out both
 * fragments and captures the GoogleMap. Teardown destroys the activity and deletes the database
 * file. The helpers fix and drive build a straight drive of fixes 5 s apart and feed them through
 * the shadow location manager, so tests can compare the shown distance with sums of
 * Location.distanceTo.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gps.dialog.HistoryFragment;
import app.gps.dialog.TrackerMapFragment;
import app.gps.model.CallRecord;
import app.zenlabex.repository.DatabaseViewModel;
import app.zenlabex.repository.LiveDataWait;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private ActivityController<ActivityTracker_easydevsol> controller;
    private ActivityTracker_easydevsol activity;
    private TrackerMapFragment tracker;
    private HistoryFragment history;
    private GoogleMap map;
    /**
     * Base time in milliseconds for the fixes; fix i is stamped fixTime + 5000·i, so fix 2 is at
     * 1,010,000 ms.
     */
    private final long fixTime = 1_000_000L;
    /** -1 mirrors the drive south of the equator and west of the prime meridian. */
    private double side = 1;

    @Before
    public void openTracker() {
        // isTracking is static and survives the previous test, so it is cleared here; the first
        // press on start then begins a recording instead of stopping one.
        ActivityTracker_easydevsol.isTracking = false;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The activity reads this fix on open and moves the camera to it; side is still 1 here, so
        // it lies at latitude 31.5.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(0));
        controller = Robolectric.buildActivity(ActivityTracker_easydevsol.class).setup();
        activity = controller.get();
        // The tests use both the tracker and history fields, so the activity must host a fragment
        // of each type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackerMapFragment) {
                tracker = (TrackerMapFragment) fragment;
            } else if (fragment instanceof HistoryFragment) {
                history = (HistoryFragment) fragment;
            }
        }
        ((SupportMapFragment) tracker.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map = googleMap);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeTracker() {
        controller.pause().stop().destroy();
        // The database file can outlive this test's data folder: drop it with the shared instance.
        String path = RoomDBDatabase_easydevsol.instance.getOpenHelper().getWritableDatabase().getPath();
        TestSupport.closeDatabase();
        SQLiteDatabase.deleteDatabase(new File(path));
    }

    /** The i-th fix of a drive north from Lahore, about 300 m apart. */
    private Location fix(int i) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Each step adds 0.0027° of latitude, about 300 m. With side −1, fix 3 lies at −31.5081,
        // −74.3.
        location.setLatitude(side * (31.5 + i * 0.0027));
        location.setLongitude(side * 74.3);
        location.setTime(fixTime + i * 5000L);
        // Elapsed realtime in nanoseconds equals the fix time in milliseconds times 1,000,000; for
        // fix 1 that is 1,005,000 ms, or 1.005e12 ns.
        location.setElapsedRealtimeNanos((fixTime + i * 5000L) * 1_000_000L);
        return location;
    }

    private String text(int id) {
        return ((TextView) tracker.requireView().findViewById(id)).getText().toString();
    }

    private void startRecording() {
        tracker.requireView().findViewById(R.id.start).performClick();
        // The start press opens a dialog; only pressing its allow button starts the recording.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_allow).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drives on through fixes first to last, each 5 s after the one before, as the request asks. */
    private float drive(int first, int last) {
        float metres = 0;
        for (int i = first; i <= last; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // Each fix is delivered after 5 s of looper time has passed, followed by an idle so
            // the tracker handles it at once.
            shadowOf(locationManager).simulateLocation(fix(i));
            ShadowLooper.idleMainLooper();
            // The expected distance is summed separately from fix(i − 1), so drive(1, …) also
            // counts the leg from the last known fix(0).
            metres += fix(i - 1).distanceTo(fix(i));
        }
        return metres;
    }

    @Test
    public void recordedRouteCountsAcrossOneKilometreAndIsSavedToHistory() throws Exception {
        // My location: the camera goes to the last known fix.
        assertTrue(map.isMyLocationEnabled());
        assertEquals(31.5, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(17f, map.getCameraPosition().zoom, 0);

        startRecording();
        assertTrue(ActivityTracker_easydevsol.isTracking);
        assertEquals("Start", map.markers.get(0).getTitle());

        // Three legs of about 300 m make roughly 900 m, which is under a kilometre and so is shown
        // as rounded metres with the unit m.
        float metres = drive(1, 3);
        assertEquals(String.valueOf(Math.round(metres)), text(R.id.mDistance));
        assertEquals("m", text(R.id.mUnit));
        // Past the kilometre the total stays in metres and is shown in kilometres.
        metres += drive(4, 5);
        // Five legs make about 1500 m; 1500 × 0.001 formatted with ##.## gives text such as 1.5.
        String shown = new DecimalFormat("##.##").format(metres * 0.001f);
        assertEquals(shown, text(R.id.mDistance));
        assertEquals("Km", text(R.id.mUnit));
        // Six points: the starting fix 0 plus fixes 1 to 5.
        assertEquals(6, map.polylines.get(0).getPoints().size());

        // A second press on the same button stops the recording and saves it.
        tracker.requireView().findViewById(R.id.start).performClick();
        assertEquals("Record Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ActivityTracker_easydevsol.isTracking);
        // Waits until the history LiveData holds the single saved route.
        List<CallRecord> routes = LiveDataWait.await(history.viewModel.callLogs, list -> list.size() == 1);
        CallRecord route = routes.get(0);
        assertEquals(shown, route.distance);
        assertEquals("Km", route.distanceUnit);
        assertEquals("Today", route.days);
        // The start, five fixes and the end.
        assertEquals(7, route.points.size());
        // The end latitude is the last fix's, 31.5 + 5 × 0.0027 = 31.5135.
        assertEquals(31.5 + 5 * 0.0027, Double.parseDouble(route.endLatitude), 1e-9);
        // Idling lets the adapter receive the new list before its count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, history.adapter.getItemCount());
    }

    @Test
    public void savedRouteIsShownRenamedAndDeleted() throws Exception {
        List<LatLng> points = Arrays.asList(new LatLng(31.5, 74.3), new LatLng(31.51, 74.3), new LatLng(31.52, 74.3));
        // A saved route with three points ending at 31.52, built directly rather than recorded.
        CallRecord saved = new CallRecord("Km", "2.23", "20240101_080000", "Today", points, "31.5", "74.3", "31.52", "74.3", "04:10", 0);
        // Inserted through the history view model's own DAO, so its callLogs LiveData reports the
        // new row.
        new DatabaseViewModel.FlagTask(new WeakReference<>(history.viewModel.dao)).execute(saved);
        LiveDataWait.await(history.viewModel.callLogs, list -> list.size() == 1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = history.requireView().findViewById(R.id.historyList);
        // The RecyclerView has no holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Show: the card brings the map page up with the route drawn from start to end.
        activity.viewPager.setCurrentItem(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("2.23", text(R.id.mDistance));
        assertEquals("Km", text(R.id.mUnit));
        assertEquals("04:10", text(R.id.mTimeTotal));
        // The drawn line holds exactly the saved points, here three.
        assertEquals(points.size(), map.polylines.get(0).getPoints().size());
        // Marker 1 is the end marker, placed at the route's last point, 31.52.
        assertEquals("End", map.markers.get(1).getTitle());
        assertEquals(31.52, map.markers.get(1).getPosition().latitude, 1e-9);

        // Rename through the row's menu.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPop).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 0 renames the route; item 1, used below, deletes it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_name)).setText("School run");
        rename.findViewById(R.id.btn_submit).performClick();
        assertFalse(rename.isShowing());
        // Waits until the new name reaches the LiveData, then lays the list out again so the row
        // is rebound with it.
        LiveDataWait.await(history.viewModel.callLogs, routes -> "School run".equals(routes.get(0).name));
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("School run", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());

        // Delete through the same menu.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPop).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        LiveDataWait.await(history.viewModel.callLogs, List::isEmpty);
        ShadowLooper.idleMainLooper();
        assertEquals(0, history.adapter.getItemCount());
    }

    @Test
    public void backWhileRecordingAsksThenStopsAndSaves() throws Exception {
        startRecording();
        drive(1, 2);
        // Pressing back while recording does not finish the activity; it shows the activity's
        // progressDialog instead.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog ask = activity.progressDialog;
        assertTrue(ask.isShowing());
        // The dialog's btn_setting stops the recording, saves it and finishes the activity.
        ask.findViewById(R.id.btn_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertFalse(ActivityTracker_easydevsol.isTracking);
        List<CallRecord> routes = LiveDataWait.await(history.viewModel.callLogs, list -> list.size() == 1);
        // Four points: the start, fixes 1 and 2, and the end.
        assertEquals(4, routes.get(0).points.size());
    }

    @Test
    public void routeInTheSouthWestIsRecordedAndGpsOffAfterItStopsNothingMore() throws Exception {
        // side is flipped before the last known fix is set again, because setup already stored the
        // northern fix(0).
        side = -1;
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(0));
        startRecording();
        float metres = drive(1, 3);
        // The camera follows the latest fix, −31.5081.
        assertEquals(-(31.5 + 3 * 0.0027), map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(String.valueOf(Math.round(metres)), text(R.id.mDistance));
        tracker.requireView().findViewById(R.id.start).performClick();
        assertEquals("Record Saved", ShadowToast.getTextOfLatestToast());

        // With no route running, switching GPS off neither ends nor saves the last one again.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertEquals("Record Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, map.markers.size());
    }
}
