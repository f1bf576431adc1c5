/*
 * Displays whitelist items with a tick per row whose visibility follows the selected flag and
 * whose image follows the checked flag, and wires each row to a toggle handler. The items list is
 * a public field set from outside; getItemCount treats null as empty, but binding and the bulk
 * operations need it set. selectAll and deselectAll redraw the list, while clearTicks only changes
 * the data.
 */
package app.contacts.ui;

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

import app.contacts.model.WhitelistItem;

import java.util.List;

public class WhitelistAdapter extends RecyclerView.Adapter {
    public List<WhitelistItem> items;
    public Context context;
    public SelectionListener listener;
    public WhitelistAdapter(Context context) {
        this.context = context;
        // items is not filled here; it stays null until a caller assigns it, and until then
        // getItemCount reports zero rows.
        RoomDBDatabase_easydevsol.getInstance(context).getDao().getAll();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.design_whitelist, parent, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ContactViewHolder contactHolder = (ContactViewHolder) holder;
        final WhitelistItem item = items.get(position);

        // INVISIBLE keeps the tick's layout space, unlike the GONE used by the click handler.
        if (items.get(position).selected)
            contactHolder.tickView.setVisibility(View.VISIBLE);
        else
            contactHolder.tickView.setVisibility(View.INVISIBLE);

        // Both flags are applied on every bind because holders are recycled; skipping either would
        // leave the previous row's tick state showing.
        if (items.get(position).checked)
            contactHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_checked_red));
        else
            contactHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_unchecked));


        // The name view gets the second constructor argument and the number view the third, the
        // same fields that WhitelistItem's getName and getNumber return.
        contactHolder.nameView.setText(item.number);
        contactHolder.numberView.setText(item.type);
        // The captured position and holder go to the click handler, which redraws the tick itself.
        contactHolder.itemView.setOnClickListener(new CheckClickListener(this,position,contactHolder));
    }
    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
    public void deselectAll() {
        for (int i = 0; i < items.size(); i++)
            items.get(i).selected = false;
        notifyDataSetChanged();
    }
    public void selectAll() {
        for (int i = 0; i < items.size(); i++)
            items.get(i).selected = true;
        notifyDataSetChanged();
    }
    /**
     * No notifyDataSetChanged follows, so visible ticks keep their old image until the rows are
     * bound again.
     */
    public void clearTicks() {
        for (int i = 0; i < items.size(); i++)
            items.get(i).checked = false;
    }
    public interface SelectionListener {
    }
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, numberView;
        public View rootView;
        public ImageView tickView;
        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            numberView = view.findViewById(R.id.phone_no);
            final LinearLayout selectLayout = view.findViewById(R.id.layoutSelected);
            tickView = view.findViewById(R.id.img_tick);
             this.rootView = view;
        }
    }
}
