/*
 * Holds typed references to the views of one tabbed screen. The constructor takes eight views and
 * keeps five, dropping the first ImageView and all three LinearLayouts.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabScreenViews {
    public final LinearLayout rootLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public TabScreenViews(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, ViewPager viewPager, TabLayout tabLayout, LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        // leftIcon and rightIcon are the second and third ImageView arguments.
        this.leftIcon = imageView2;
        this.rightIcon = imageView3;
        this.pager = viewPager;
        // pager and tabLayout are stored as passed, and nothing here links them.
        this.tabLayout = tabLayout;
    }
}
