/*
 * Holds typed references to the views of one screen. The constructor takes ten views, keeps seven
 * as public final fields, and drops the two LinearLayouts and the second TextView. No argument is
 * checked for null.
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

public final class ComposeScreenViews {
    public final RelativeLayout rootLayout;
    public final AppCompatButton actionButton;
    public final EditText inputField;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public ComposeScreenViews(RelativeLayout relativeLayout, AppCompatButton appCompatButton, EditText editText, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        this.rootLayout = relativeLayout;
        this.actionButton = appCompatButton;
        this.inputField = editText;
        // iconView is the single ImageView argument.
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // Of the two TextView arguments, only the first is stored, as titleText.
        this.titleText = textView;
    }
}
