package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BlockListViews {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final FrameLayout frameLayout;
    public final ImageView iconView;
    /**
     * The first ImageView is dropped, so iconView is imageView2. textView2 and linearLayout5 are
     * dropped as well; firstRow to thirdRow follow linearLayout2 to linearLayout4 in order.
     */
    public BlockListViews(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView, FrameLayout frameLayout2, ImageView imageView2, TextView textView2, LinearLayout linearLayout5) {
        this.rootLayout = linearLayout;
        this.titleText = textView;
        this.firstRow = linearLayout2;
        this.secondRow = linearLayout3;
        this.thirdRow = linearLayout4;
        this.frameLayout = frameLayout2;
        this.iconView = imageView2;
    }
}
