/*
 * Holds typed references to the views of one screen. The constructor takes twelve views in a fixed
 * order and keeps eight of them. The second and third LinearLayouts, the third ImageView and the
 * second TextView are passed but not stored.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class CallHistoryViews {
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final AppCompatButton actionButton;
    public final EditText inputField;
    public final ImageView badgeIcon;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final RelativeLayout bannerLayout;
    public CallHistoryViews(LinearLayout linearLayout, ImageView imageView, AppCompatButton appCompatButton, EditText editText, ImageView imageView2, LinearLayout linearLayout2, ImageView imageView3, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout3, RelativeLayout relativeLayout) {
        this.rootLayout = linearLayout;
        this.iconView = imageView;
        this.actionButton = appCompatButton;
        this.inputField = editText;
        // badgeIcon is the second ImageView argument, and the third ImageView in between is
        // dropped.
        this.badgeIcon = imageView2;
        this.recyclerView = recyclerView;
        // titleText is the first TextView argument.
        this.titleText = textView;
        // bannerLayout is the last argument, the only RelativeLayout.
        this.bannerLayout = relativeLayout;
    }
}
