/*
 * Holds typed references to the views of one screen. The constructor takes ten views and keeps
 * five. The button, both TextViews, and the second and third LinearLayouts are dropped.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactListViews {
    public final LinearLayout rootLayout;
    public final EditText inputField;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public ContactListViews(LinearLayout linearLayout, AppCompatButton appCompatButton, EditText editText, ImageView imageView, LinearLayout linearLayout2, ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout3) {
        // rootLayout is the first LinearLayout argument, and the two later LinearLayouts are
        // ignored.
        this.rootLayout = linearLayout;
        this.inputField = editText;
        // iconView is the only ImageView argument.
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
