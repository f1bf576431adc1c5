/*
 * Holds typed references to the views of one screen. The constructor takes ten views and keeps
 * seven of them, dropping both LinearLayouts and the second TextView. Arguments are matched only
 * by position and type.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatScreenViews {
    public final RelativeLayout rootLayout;
    public final AppCompatButton actionButton;
    public final EditText inputField;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public ChatScreenViews(RelativeLayout relativeLayout, AppCompatButton appCompatButton, EditText editText, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootLayout = relativeLayout;
        this.actionButton = appCompatButton;
        this.inputField = editText;
        this.iconView = imageView;
        // progressBar is stored as passed, and nothing here sets its visibility.
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // titleText is the first TextView argument, and the second TextView is not kept.
        this.titleText = textView;
    }
}
