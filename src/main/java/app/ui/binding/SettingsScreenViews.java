/*
 * Holds typed references to the views of one settings-style screen, including a SwitchButton. The
 * constructor takes eighteen views and keeps thirteen as public final fields. The first, second,
 * fourth and eighth TextViews and the last LinearLayout are passed but not stored.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

public final class SettingsScreenViews {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView iconView;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView hintText;
    public final SwitchButton toggleSwitch;
    public SettingsScreenViews(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, Button button, Button button2, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView5, TextView textView6, TextView textView7, TextView textView8, SwitchButton switchButton, LinearLayout linearLayout6) {
        this.rootLayout = linearLayout;
        // titleText is the third of the eight TextView arguments, so the first two are skipped.
        this.titleText = textView3;
        this.primaryButton = button;
        // primaryButton and secondaryButton follow the order of the two Button arguments.
        this.secondaryButton = button2;
        this.iconView = imageView;
        // rowOne through rowFour take the second to fifth LinearLayout arguments in order.
        this.rowOne = linearLayout2;
        this.rowTwo = linearLayout3;
        this.rowThree = linearLayout4;
        this.rowFour = linearLayout5;
        // valueText, captionText and hintText are the fifth, sixth and seventh TextViews, and the
        // eighth is dropped.
        this.valueText = textView5;
        this.captionText = textView6;
        this.hintText = textView7;
        this.toggleSwitch = switchButton;
    }
}
