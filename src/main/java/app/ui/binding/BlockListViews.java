/*
 * Holds typed references to the views of one screen, kept as public final fields that are set once
 * by the constructor. No argument is checked for null, so a null view is stored as is.
 */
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
     * Seven of ten views kept: deleteButton, sponsoredText and toolbar are dropped. Views of one
     * type are matched only by position.
     */
    public BlockListViews(LinearLayout rootLayout, TextView adPlaceholder, LinearLayout btnDrivingTracking, LinearLayout btnISDCodes, LinearLayout btnSTDCodes, ImageView deleteButton, FrameLayout adContainer, ImageView imgBack, TextView sponsoredText, LinearLayout toolbar) {
        this.rootLayout = rootLayout;
        this.adPlaceholder = adPlaceholder;
        this.btnDrivingTracking = btnDrivingTracking;
        this.btnISDCodes = btnISDCodes;
        // The three LinearLayout buttons are bound in argument order, so passing them in a
        // different order would attach click targets to the wrong rows.
        this.btnSTDCodes = btnSTDCodes;
        this.adContainer = adContainer;
        // Because the constructor takes two ImageView parameters, swapping them still compiles and
        // silently binds the wrong view to imgBack.
        this.imgBack = imgBack;
    }
}
