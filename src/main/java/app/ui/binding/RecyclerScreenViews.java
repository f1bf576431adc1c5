/*
 * Pairs a LinearLayout root with its RecyclerView and stores both arguments unchanged as public
 * final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenViews {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public RecyclerScreenViews(LinearLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
