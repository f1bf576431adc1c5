/*
 * Holds typed references to the views of one screen. The constructor takes seventeen views and
 * keeps thirteen as public final fields. The second, fourth and fifth LinearLayouts and the
 * CardView are passed but not stored, and views of the same type are told apart only by position.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialerViews {
    public final ConstraintLayout rootLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView hintText;
    public final LinearLayout footerLayout;
    public DialerViews(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CardView cardView, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, RecyclerView recyclerView, TextView textView, LinearLayout linearLayout4, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout5, LinearLayout linearLayout6) {
        this.rootLayout = constraintLayout;
        // headerLayout comes from the first LinearLayout argument. In HomeScreenViews, whose
        // constructor has the same shape, it comes from the second.
        this.headerLayout = linearLayout;
        // contentLayout is the third LinearLayout argument.
        this.contentLayout = linearLayout3;
        this.bannerLayout = relativeLayout;
        // The three ImageView arguments map in order to leftIcon, centerIcon and rightIcon.
        this.leftIcon = imageView;
        this.centerIcon = imageView2;
        this.rightIcon = imageView3;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        // The second TextView argument comes after a LinearLayout parameter, so callers must keep
        // that interleaved order.
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.hintText = textView4;
        // footerLayout is the sixth and final LinearLayout argument.
        this.footerLayout = linearLayout6;
    }
}
