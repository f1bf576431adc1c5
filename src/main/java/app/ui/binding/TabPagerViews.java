/*
 * Holds typed references to the views of one screen with a ViewPager and a TabLayout. The
 * constructor takes seven views and keeps four as public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerViews {
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public TabPagerViews(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, ViewPager viewPager, TabLayout tabLayout, LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        // iconView is the second ImageView argument; the first ImageView and all three
        // LinearLayouts are not stored.
        this.iconView = imageView2;
        this.pager = viewPager;
        this.tabLayout = tabLayout;
    }
}
