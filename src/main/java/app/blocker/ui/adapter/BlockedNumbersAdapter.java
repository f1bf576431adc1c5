/*
 * RecyclerView adapter that draws NumberEntry rows from the design_contacts_block layout. Each
 * entry carries two flags read at bind time: blocked decides whether the tick is visible, and spam
 * decides whether it shows the checked or unchecked image. selectAll and deselectAll set blocked
 * on every entry and redraw, while clearChecked resets spam without notifying, so rows keep their
 * old image until they are rebound. Clicks are handled per row by ContactToggleListener, which
 * flips spam in place.
 */
package app.blocker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.model.NumberEntry;

import java.util.List;

public class BlockedNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Stays null until assigned from outside; getItemCount treats null as empty, but selectAll,
     * deselectAll and clearChecked need a list.
     */
    public List<NumberEntry> items;
    /**
     * Whatever is stored here must also implement
     * ActivityCallBlocker_easydevsol.ContactSelectionListener, because ContactToggleListener casts
     * it to that type on every click.
     */
    public SelectionCallback listener;

    public interface SelectionCallback {
    }

    public static class BlockedNumberViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView numberView;
        public ImageView tickView;

        public BlockedNumberViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txt_name);
            this.numberView = itemView.findViewById(R.id.txt_number);
            LinearLayout holderLayout = itemView.findViewById(R.id.layoutList);
            this.tickView = itemView.findViewById(R.id.img_tick);
            this.rootView = itemView;
        }
    }

    public BlockedNumbersAdapter(Context context) {
        this.context = context;
        RoomDBDatabase_easydevsol.getInstance(context).getDao().getAll();
    }

    public void deselectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).blocked = false;
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).blocked = true;
        }
        notifyDataSetChanged();
    }

    public void clearChecked() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).spam = false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.design_contacts_block, parent, false);
        return new BlockedNumberViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BlockedNumberViewHolder viewHolder = (BlockedNumberViewHolder) holder;
        final NumberEntry item = this.items.get(position);
        if (this.items.get(position).blocked) {
            viewHolder.tickView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tickView.setVisibility(View.INVISIBLE);
        }
        if (this.items.get(position).spam) {
            viewHolder.tickView.setImageDrawable(this.context.getDrawable(R.drawable.ic_tick_checked_blue));
        } else {
            viewHolder.tickView.setImageDrawable(this.context.getDrawable(R.drawable.ic_tick_unchecked));
        }
        viewHolder.nameView.setText(item.number);
        viewHolder.numberView.setText(item.label);
        // The listener keeps this bind-time position, so the list must be rebound after entries
        // are added, removed or reordered, or a click will toggle the wrong entry.
        viewHolder.itemView.setOnClickListener(new ContactToggleListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        List<NumberEntry> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
