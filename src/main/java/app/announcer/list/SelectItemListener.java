/*
 * Click handler for one announcer list row. It toggles the entry's checked flag, reports the
 * change to the activity through the adapter's listener, and updates the tick icon in place
 * without notifying the adapter.
 */
package app.announcer.list;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public  class SelectItemListener implements View.OnClickListener {
    public final int position;
    public final AnnouncerListAdapter.AnnouncerViewHolder holder;
    public final AnnouncerListAdapter adapter;


    /**
     * The position is fixed when the row is bound.
     */
    public SelectItemListener( AnnouncerListAdapter announcerListAdapter, int pos, AnnouncerListAdapter.AnnouncerViewHolder announcerViewHolder){
        adapter = announcerListAdapter;
        position = pos;
        holder =announcerViewHolder;

    }
    // Toggles the checked state of the item and notifies the activity
    @Override
    public void onClick(View view) {
        // Unchecking takes the tick's visibility from selected, so an unselected row hides its
        // tick, while checking always shows it. The callback gets the whole list, true, the
        // position and the new checked state.
        if (adapter.items.get(position).checked) {
            adapter.items.get(position).checked = false;
            ((ActivityCallAnnouncer_easydevsol.SelectionCallback) adapter.listener).onSelectionChanged(adapter.items, true, position,false);
            holder.icon.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            holder.icon.setVisibility(adapter.items.get(position).selected ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        adapter.items.get(position).checked = true;
        ((ActivityCallAnnouncer_easydevsol.SelectionCallback) adapter.listener).onSelectionChanged(adapter.items, true, position,true);
        holder.icon.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_blue));
        holder.icon.setVisibility(View.VISIBLE);
    }
}
