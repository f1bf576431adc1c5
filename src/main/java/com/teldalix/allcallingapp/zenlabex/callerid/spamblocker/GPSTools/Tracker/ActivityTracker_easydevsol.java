/*
 * Shows a tabbed pager of pages from TabPagerAdapter, with a back image that closes the screen. On
 * API 27 and up it can also appear over the lock screen and turn the screen on. While the static
 * isTracking flag is set, back opens a custom stop-tracking dialog instead of leaving. The
 * dialog's button and dismiss icon use TrackerDialogClickListener codes 0 and 1. The dialog is
 * kept in progressDialog so those listeners and onDestroy can close it.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.google.android.material.tabs.TabLayout;

import app.gps.history.TabPagerAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker_easydevsol extends AppCompatActivity {
    /**
     * Created lazily and keyed by view id; it caches only the back image so later lookups skip
     * findViewById.
     */
    public HashMap viewCache;
    public FragmentPagerAdapter pagerAdapter;
    public AlertDialog progressDialog;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    // When set, pressing back asks whether to stop tracking instead of leaving
    public static boolean isTracking = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnScreenOn and setShowWhenLocked only exist from API 27, so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        }
        setContentView(R.layout.activity_tracker);
        View view = findViewById(R.id.tabLayout);
        // Fails at once with an exception naming the lookup if the layout lacks this id, before
        // the cast below.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tabLayout)");
        this.tabLayout = (TabLayout) view;
        View view2 = findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.viewPager)");
        this.viewPager = (ViewPager) view2;
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.pagerAdapter = tabPagerAdapter;
        ViewPager viewPager = this.viewPager;
        // Each null branch ends in an Intrinsics call that throws an uninitialized-property
        // exception naming the field; the trailing throw null only ends the branch for the
        // compiler.
        if (viewPager != null) {
            viewPager.setAdapter(tabPagerAdapter);
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                ViewPager viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    // Creates one tab per adapter page, titled from the adapter, and keeps tab
                    // selection and swiping in step.
                    tabLayout.setupWithViewPager(viewPager2);
                    if (this.viewCache == null) {
                        this.viewCache = new HashMap<>();
                    }
                    View view3 = (View) this.viewCache.get(R.id.img_back);
                    if (view3 == null) {
                        view3 = findViewById(R.id.img_back);
                        this.viewCache.put(R.id.img_back, view3);
                    }

                    ((ImageView) view3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            finish();
                        }
                    });
                    // Returning here skips the exception branches below, which run only when a
                    // field is null.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    @Override
    public void onBackPressed() {
        // Any exception while building the dialog or during the default back handling is caught
        // and dropped, so that back press then does nothing.
        try {

            if (isTracking) {
                ViewGroup container = findViewById(android.R.id.content);
                // Inflated against the content view so its layout params resolve, but with
                // attachToRoot false because the dialog attaches it.
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_tracking_progress, (ViewGroup) container, false);

                Button btnSetting = (Button) view1.findViewById(R.id.btn_setting);
                ImageView imgDismiss = (ImageView) view1.findViewById(R.id.img_dismiss);
                TextView txtMessage = (TextView) view1.findViewById(R.id.message);
                Intrinsics.checkNotNullExpressionValue(txtMessage, "txtMessage");

                txtMessage.setText(getResources().getString(R.string.tracking_progress_stop));

                AlertDialog.Builder builderRate = new AlertDialog.Builder(this);
                builderRate.setView(view1);
                AlertDialog progressDialog = builderRate.create();
                // Stored in the field because TrackerDialogClickListener and onDestroy reach the
                // dialog through it, not through this local.
                this.progressDialog = progressDialog;
                if (progressDialog != null) {
                    Window window = progressDialog.getWindow();
                    if (window != null) {
                        // A transparent window background lets the custom layout draw its own
                        // shape.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                }
                AlertDialog alertDialog = this.progressDialog;
                if (alertDialog != null) {
                    alertDialog.show();
                }
                // Code 0 stops tracking through the listener's event and closes the dialog; code 1
                // only closes it.
                btnSetting.setOnClickListener(new TrackerDialogClickListener(0, this));
                imgDismiss.setOnClickListener(new TrackerDialogClickListener(1, this));
            } else {
                super.onBackPressed();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps an open stop-tracking dialog from outliving the
        // activity.
        AlertDialog alertDialog = this.progressDialog;
        if (alertDialog != null) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }

        super.onDestroy();
    }

}
