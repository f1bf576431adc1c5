/*
 * Holds typed references to the views of one screen. The constructor takes eight views and keeps
 * seven as public final fields, dropping only the second LinearLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardScreenViews {
    public final RelativeLayout rootLayout;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public CardScreenViews(RelativeLayout rootLayout, CardView cardOne, CardView cardTwo, LinearLayout contentLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        // cardOne and cardTwo take the two CardView arguments in the order given.
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        // contentLayout is the first LinearLayout argument. The second one, which comes next, is
        // discarded.
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
