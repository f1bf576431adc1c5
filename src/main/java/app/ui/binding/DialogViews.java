/*
 * Holds typed references to the views of one dialog. The constructor takes six views and keeps
 * five as public final fields, dropping only the second TextView.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class DialogViews {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final AppCompatButton actionButton;
    public final EditText inputField;
    public final FrameLayout frameLayout;
    public DialogViews(LinearLayout rootLayout, TextView titleText, AppCompatButton actionButton, EditText inputField, FrameLayout frameLayout, TextView textView2) {
        this.rootLayout = rootLayout;
        // titleText is the first TextView argument, which is the one passed second in the
        // constructor.
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.inputField = inputField;
        // frameLayout is stored as passed, with no null check.
        this.frameLayout = frameLayout;
    }
}
