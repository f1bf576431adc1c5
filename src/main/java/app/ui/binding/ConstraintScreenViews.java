/*
 * Holds typed references to the views of one screen. The constructor takes seven views and keeps
 * four of them: the root, the input field, the progress bar and the list. The button, the
 * LinearLayout and the TextView are passed but not stored.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintScreenViews {
    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public ConstraintScreenViews(ConstraintLayout rootLayout, AppCompatButton appCompatButton, EditText inputField, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = rootLayout;
        // No argument is checked for null, so a missing view shows up only on first use.
        this.inputField = inputField;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
