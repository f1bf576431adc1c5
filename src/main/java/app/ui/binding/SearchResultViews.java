/*
 * Holds typed references to the views of one screen. The constructor takes ten views and keeps
 * seven as public final fields, dropping both LinearLayouts and the second TextView. Its parameter
 * order matches ChatScreenViews.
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

public final class SearchResultViews {
    public final RelativeLayout rootLayout;
    public final AppCompatButton actionButton;
    public final EditText inputField;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public SearchResultViews(RelativeLayout relativeLayout, AppCompatButton appCompatButton, EditText editText, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootLayout = relativeLayout;
        this.actionButton = appCompatButton;
        this.inputField = editText;
        // iconView is the single ImageView argument.
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // titleText is the first of the two TextView arguments.
        this.titleText = textView;
    }
}
