/*
 * Holds typed references to the views of one screen. The constructor takes twelve views in a fixed
 * order, keeps six of them as public final fields and drops the rest, so callers must pass
 * arguments in exactly that order.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public final class AutoCompleteViews {
    public final RelativeLayout rootLayout;
    public final AutoCompleteTextView inputField;
    public final ImageView iconView;
    public final Spinner spinner;
    public final TextView titleText;
    public final TextView subtitleText;

    public AutoCompleteViews(RelativeLayout relativeLayout, AutoCompleteTextView autoCompleteTextView, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, Spinner spinner2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.inputField = autoCompleteTextView;
        // iconView comes from the third ImageView argument, and the first two ImageViews are not
        // stored.
        this.iconView = imageView3;
        this.spinner = spinner2;
        // titleText and subtitleText follow the order of the two TextView arguments.
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
