/*
 * RecyclerView adapter that lists ContactRecord items in the design_contacts_block row layout,
 * with a tick that can be shown and toggled. Two per-record flags drive each row: checkboxVisible
 * chooses whether the tick is visible, and checked chooses its image. showCheckboxes and
 * hideCheckboxes change visibility for every record and redraw at once, whereas selectAll and
 * deselectAll only change checked, so the caller must trigger a refresh to see the result. Row
 * clicks go to ItemToggleListener, which reports them through SelectionListener.
 */
package app.blocker.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.model.ContactRecord;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly; the list is the caller's
     * own object, held by reference.
     */
    public ArrayList<ContactRecord> items;
    /**
     * Must be set before any row is clicked, since ItemToggleListener calls it without a null
     * check.
     */
    public SelectionListener listener;

    public interface SelectionListener {
        /**
         * ItemToggleListener always passes true as isSelected and the record's new checked state
         * as isSel.
         */
        void onSelectionChanged(List<ContactRecord> items, boolean isSelected, int position, boolean isSel);
    }

    public ContactsAdapter(Context context, ArrayList<ContactRecord> items) {
        this.context = context;
        this.items = items;
        context.getSharedPreferences("selection", Context.MODE_PRIVATE);
    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = true;
        }
    }

    public void hideCheckboxes() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checkboxVisible = false;
        }
        notifyDataSetChanged();
    }

    public void showCheckboxes() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checkboxVisible = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.design_contacts_block, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final ContactRecord item = items.get(position);
        // Logs each bind's visibility flag under the enableTesting tag.
        Log.d("enableTesting", "test : " + items.get(position).checkboxVisible);
        if (items.get(position).checkboxVisible) {
            viewHolder.tickView.setVisibility(View.VISIBLE);
        } else {
           viewHolder.tickView.setVisibility(View.INVISIBLE);
        }
        if (items.get(position).checked) {
            viewHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_checked_blue));
        } else {
            viewHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_unchecked));
        }
        viewHolder.nameView.setText(item.name);
        viewHolder.numberView.setText(item.number);
        // A new listener is built on each bind with the current position, so the list must be
        // rebound after it changes to keep clicks on the right record.
        viewHolder.itemView.setOnClickListener(new ItemToggleListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView numberView;
        public ImageView tickView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            numberView = itemView.findViewById(R.id.txt_number);
            tickView = itemView.findViewById(R.id.img_tick);
            rootView = itemView;
        }
    }
}
