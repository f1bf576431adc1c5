/*
 * Hosts the call screen picker as a two-page ViewPager whose tabs take their titles from the same
 * adapter, so page order, tab order and titles all come from one position check. Back, from the
 * system key or the toolbar arrow, goes through onBackPressed. That method hands Back to the
 * registered ScreenCallback only while the second page shows, and otherwise closes the screen. The
 * toolbar menu opens a popup built from DrawerMenuBuilder, anchored at the tapped icon.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.google.android.material.tabs.TabLayout;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.autostart.dialog.DrawerMenuBuilder;
import app.callscreen.picker.CallScreenFragment;
import app.callscreen.picker.ZenlaBexFragment;

/**
 * Call screen picker: the built-in GIFs on the first page, the user's own images on the second,
 * and a menu to contact themes and the FAQ.
 */
public class ActivityZenlaBex extends AppCompatActivity {

    /**
     * The own-images page handles Back itself (leaving selection mode first).
     */
    public interface ScreenCallback {
        void handleBackPress();
    }

    /**
     * Static, so it is shared by every instance and stays as last assigned until replaced; while
     * it is null, Back on any page simply finishes.
     */
    public static ScreenCallback screenCallback;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenla_bex);

        viewPager = findViewById(R.id.viewPager);
        // The pager only asks for positions below getCount, so 0 and 1: position 0 builds the
        // built-in GIF page and every other position the own-images page.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ZenlaBexFragment() : new CallScreenFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.zenlabex_tab_gifs : R.string.zenlabex_tab_images);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle, and keeps tab
        // selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow reuses onBackPressed, so on the images page it is routed to the page
                // just as the system Back is.
                onBackPressed();
            }
        });
        findViewById(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialPopupMenuBuilderKt.popupMenu(new DrawerMenuBuilder(ActivityZenlaBex.this)).show(ActivityZenlaBex.this, v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with page 1 showing and a callback set, Back only calls handleBackPress and the
        // activity stays open; on page 0, or with no callback, it finishes.
        if (viewPager.getCurrentItem() == 1 && screenCallback != null) {
            screenCallback.handleBackPress();
        } else {
            finish();
        }
    }
}
