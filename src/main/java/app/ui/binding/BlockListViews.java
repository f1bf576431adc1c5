package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BlockListViews {
    public final LinearLayout rootLayout;
    public final TextView adPlaceholder;
    public final LinearLayout btnDrivingTracking;
    public final LinearLayout btnISDCodes;
    public final LinearLayout btnSTDCodes;
    public final FrameLayout adContainer;
    public final ImageView imgBack;
    /**
     * The first ImageView is dropped, so imgBack is imageView2. textView2 and linearLayout5 are
     * dropped as well; btnDrivingTracking to btnSTDCodes follow linearLayout2 to linearLayout4 in order.
     */
    public BlockListViews(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView, FrameLayout frameLayout2, ImageView imageView2, TextView textView2, LinearLayout linearLayout5) {
        this.rootLayout = linearLayout;
        this.adPlaceholder = textView;
        this.btnDrivingTracking = linearLayout2;
        this.btnISDCodes = linearLayout3;
        this.btnSTDCodes = linearLayout4;
        this.adContainer = frameLayout2;
        this.imgBack = imageView2;
    }
}
