/*
 * Shows call records as rows in a RecyclerView. onCreateViewHolder inflates one list_item layout
 * per row and caches its child views in ViewHolder, and onBindViewHolder fills those views from
 * the record at the given position. Each row's icon and card get a new HistoryItemClickListener.
 * It carries the position, the record, the holder and this adapter, which holds the menu listener
 * given at construction.
 */
package app.gps.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gps.model.CallRecord;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.io.Serializable;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    /**
     * The list is kept as passed, not copied, so changes the caller makes to it appear only after
     * the adapter is notified of them.
     */
    public final List<CallRecord> items;
    public final OnItemMenuClickListener menuListener;

    public HistoryAdapter(Context context, List<CallRecord> items, OnItemMenuClickListener onMenuClickListener) {
        super();
        this.items = items;
        this.menuListener = onMenuClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same layout. attachToRoot is false because the RecyclerView
        // adds the row itself; the parent still supplies layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CallRecord callRecord = this.items.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(callRecord.name);
        // distance must be non-null, since toString is called on it directly.
        viewHolder.distance.setText(callRecord.distance.toString());
        viewHolder.distanceUnit.setText(callRecord.distanceUnit);
        viewHolder.days.setText(callRecord.days);
        viewHolder.time.setText(callRecord.time);
        // The first argument tells the shared listener which view was clicked: 0 the icon, 1 the card.
        viewHolder.image.setOnClickListener(new HistoryItemClickListener(0, i, this, viewHolder, callRecord));
        viewHolder.cardView.setOnClickListener(new HistoryItemClickListener(1, i, this, viewHolder, callRecord));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnItemMenuClickListener {
        void onItemDetailClick(View view, CallRecord callRecord, int i);

        void onItemMenuClick(View view, CallRecord callRecord, int i);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView distance;
        public TextView distanceUnit;
        public TextView time;
        public TextView days;
        public ImageView image;
        public LinearLayout cardView;

        /**
         * Each child is looked up once per inflated row, so binding does no view searches. Each
         * cast throws ClassCastException if list_item declares a different view type for that id.
         */
        public ViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.name);
            this.name = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.distance);
            this.distance = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.distanceunit);
            this.distanceUnit = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.time);
            this.time = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.days);
            this.days = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.imgPop);
            this.image = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.card_view);
            this.cardView = (LinearLayout) findViewById7;
        }
    }
}
