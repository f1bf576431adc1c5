/*
 * Holds typed references to the views of one screen with a Spinner. The constructor takes ten
 * views and keeps five; all four LinearLayouts and the first ImageView are discarded.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerScreenViews {
    public final RelativeLayout rootLayout;
    public final ImageView leftIcon;
    public final Spinner spinner;
    public final TextView titleText;
    public final TextView subtitleText;

    public SpinnerScreenViews(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, Spinner spinner2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        // leftIcon is the second ImageView argument, not the first.
        this.leftIcon = imageView2;
        this.spinner = spinner2;
        // titleText and subtitleText follow the two TextView arguments in order.
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
