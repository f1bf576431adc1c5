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
    /**
     * Seven of eight views kept. linearLayout2 is dropped, so contentLayout is the first
     * LinearLayout. cardOne and cardTwo share a type and are told apart only by position.
     */
    public CardScreenViews(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
