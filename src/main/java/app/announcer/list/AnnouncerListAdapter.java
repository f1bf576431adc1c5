/*
 * Shows a list of ContactInfo entries with a tick icon, the number as the title and the code as
 * the subtitle. An entry's selected flag decides whether its tick is visible, and its checked flag
 * decides which tick drawable is shown. selectAll and deselectAll change every selected flag and
 * redraw the list. Clicks go to SelectItemListener, which flips the checked flag. The caller sets
 * items and listener directly after construction.
 */
package app.announcer.list;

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

import java.util.List;

import app.blocker.model.ContactInfo;

public class AnnouncerListAdapter extends RecyclerView.Adapter<AnnouncerListAdapter.AnnouncerViewHolder> {

    public Context context;
    public List<ContactInfo> items;
    public SelectionListener listener;

    public static class AnnouncerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public View root;

        public AnnouncerViewHolder(View view2) {
            super(view2);
            icon = view2.findViewById(R.id.img_tick);
            title = view2.findViewById(R.id.txt_name);
            subtitle = view2.findViewById(R.id.txt_number);
            LinearLayout findViewById = view2.findViewById(R.id.layoutSelected);
            root = view2;
        }
    }


    public AnnouncerListAdapter( Context mContext) {
        // items starts null; getItemCount reports 0 until it is set, but the select and clear
        // methods iterate it and need it set.
        items = null;
        listener = null;
        context = mContext;
        // Queries the database on creation; the result is not used
        RoomDBDatabase_easydevsol.getInstance(mContext).getDao().getAll();

    }

    public void deselectAll() {
        for (int i=0;i<items.size();i++){
            items.get(i).selected=false;
        }
        notifyDataSetChanged();
    }
    public void selectAll() {
        for (int i=0;i<items.size();i++){
            items.get(i).selected=true;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the two methods above, this does not notify the adapter, so rows show the cleared
     * ticks only when they are rebound.
     */
    public void clearChecks() {
        for (int i=0;i<items.size();i++){
            items.get(i).checked=false;
        }
    }

    @Override
    public void onBindViewHolder(AnnouncerViewHolder holder, int position) {
        ContactInfo item = items.get(position);
        holder.icon.setVisibility(items.get(position).selected ? View.VISIBLE : View.INVISIBLE);
        holder.icon.setImageDrawable(items.get(position).checked ? context.getDrawable(R.drawable.ic_tick_checked_blue):
                context.getDrawable(R.drawable.ic_tick_unchecked));
        holder.title.setText(items.get(position).number);
        holder.subtitle.setText(items.get(position).code);
        // A new listener is made on each bind so that it carries this row's current position and
        // holder.
        holder.itemView.setOnClickListener(new SelectItemListener(this,position,holder));
    }

    @Override
    public AnnouncerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new AnnouncerViewHolder(LayoutInflater.from(context).inflate(R.layout.design_announcerlist, parent, false));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Has no methods; SelectItemListener casts listener to
     * ActivityCallAnnouncer_easydevsol.SelectionCallback, so the object assigned must implement
     * that type.
     */
    public static abstract interface SelectionListener {

    }
}
