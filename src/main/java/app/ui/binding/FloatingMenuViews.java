/*
 * Holds typed references to the views of one screen, including a FloatingActionsMenu and three
 * FloatingActionButtons. The constructor takes thirteen views and keeps ten. The second and third
 * LinearLayouts and the second TextView are passed but not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class FloatingMenuViews {
    public final LinearLayout rootLayout;
    public final AppCompatButton actionButton;
    public final FloatingActionButton firstFab;
    public final FloatingActionButton secondFab;
    public final FloatingActionButton thirdFab;
    public final ImageView iconView;
    public final FloatingActionsMenu actionsMenu;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public FloatingMenuViews(LinearLayout linearLayout, AppCompatButton appCompatButton, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, FloatingActionButton floatingActionButton3, ImageView imageView, LinearLayout linearLayout2, FloatingActionsMenu floatingActionsMenu, RecyclerView recyclerView, TextView textView, TextView textView2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.rootLayout = linearLayout;
        this.actionButton = appCompatButton;
        // firstFab, secondFab and thirdFab follow the order of the three FloatingActionButton
        // arguments. Because all three share a type, a reordered call still compiles but binds the
        // wrong buttons.
        this.firstFab = floatingActionButton;
        this.secondFab = floatingActionButton2;
        this.thirdFab = floatingActionButton3;
        this.iconView = imageView;
        // actionsMenu is stored apart from the three buttons, and nothing here attaches the
        // buttons to it.
        this.actionsMenu = floatingActionsMenu;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        // footerLayout is the fourth and final LinearLayout argument, not the third.
        this.footerLayout = linearLayout4;
    }
}
