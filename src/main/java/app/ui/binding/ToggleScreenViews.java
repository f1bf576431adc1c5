/*
 * Holds typed references to the views of one screen with six SwitchCompat toggles. The constructor
 * takes twenty-two views and keeps eleven. Eight of the nine ImageViews, the second and third
 * LinearLayouts and the first TextView are passed but not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ToggleScreenViews {
    public final LinearLayout rootLayout;
    public final RelativeLayout rowLayout;
    public final ImageView iconView;
    public final RelativeLayout secondRowLayout;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final SwitchCompat switchFive;
    public final SwitchCompat switchSix;
    public final TextView titleText;
    public ToggleScreenViews(LinearLayout linearLayout, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, LinearLayout linearLayout2, RelativeLayout relativeLayout2, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, SwitchCompat switchCompat5, SwitchCompat switchCompat6, TextView textView, LinearLayout linearLayout3, TextView textView2) {
        this.rootLayout = linearLayout;
        // rowLayout is the first RelativeLayout argument, and secondRowLayout is the second.
        this.rowLayout = relativeLayout;
        // iconView is the ninth and last ImageView argument, so the first eight are dropped.
        this.iconView = imageView9;
        this.secondRowLayout = relativeLayout2;
        // The six switch fields follow the order of the six SwitchCompat arguments. Because they
        // share a type, a reordered call still compiles but ties toggles to the wrong views.
        this.switchOne = switchCompat;
        this.switchTwo = switchCompat2;
        this.switchThree = switchCompat3;
        this.switchFour = switchCompat4;
        this.switchFive = switchCompat5;
        this.switchSix = switchCompat6;
        // titleText is the second TextView argument, the last parameter, and the first TextView is
        // not stored.
        this.titleText = textView2;
    }
}
