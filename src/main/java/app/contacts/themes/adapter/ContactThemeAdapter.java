/*
 * RecyclerView adapter that lists BlockRecord entries by number and supports a multi-select mode.
 * Each record has two flags: selected decides whether the tick icon shows at all, and checked
 * decides whether it is drawn ticked. Each bind attaches new ThemeClickListener and
 * ThemeLongClickListener instances. These flip selectionMode, update ticks and report changes
 * through listener, which they cast to the contact themes activity's SelectionCallback. items must
 * be assigned before any select or clear method runs, since only getItemCount tolerates null.
 */
package app.contacts.themes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.blocker.model.BlockRecord;

import java.util.List;

public class ContactThemeAdapter extends RecyclerView.Adapter {

    public interface SelectionListener {
    }

    public List<BlockRecord> items;
    public Context context;
    public SelectionListener listener;
    public boolean selectionMode = false;
    // Raised when a long click switches the list into selection mode
    public static boolean selectionActive;

    public ContactThemeAdapter(Context context) {
        this.context = context;
        // The list returned here is not stored, so items stays null and the adapter shows no rows
        // until it is assigned.
        RoomDBDatabase_easydevsol.getInstance(context).getDao().getAll();
    }


//    method to deselect all items
    public void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
        notifyDataSetChanged();

    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the select methods, this does not call notifyDataSetChanged, so visible ticks keep
     * their old image until the rows are rebound.
     */
    public void clearChecked() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = false;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        BlockRecord item = items.get(position);
        // INVISIBLE rather than GONE keeps the tick's space in the row, so the layout does not
        // shift.
        holder.tickView.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);

        if (item.checked) {
            holder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_checked_pink));
        } else {
            holder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_unchecked));
        }

        holder.nameView.setText(item.number);



        // The listeners capture this bind's position and holder. A new pair is set on every bind,
        // so a recycled view never acts on the record it showed before.
        holder.layoutView.setOnLongClickListener(new ThemeLongClickListener(this, item, position, holder));

        holder.layoutView.setOnClickListener(new ThemeClickListener(this, item, position, holder));


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutView = LayoutInflater.from(context);
        View view = layoutView.inflate(R.layout.design_contact_themes, viewGroup, false);
        return new ThemeViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LinearLayout layoutView;
        public ImageView tickView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.userName);
            layoutView = itemView.findViewById(R.id.layoutList);
            tickView = itemView.findViewById(R.id.img_tick);

        }

    }
}
