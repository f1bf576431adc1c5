/*
 * Click handler for one ContactsAdapter row that flips checked on the record at its bind-time
 * position, reports the change through the adapter's SelectionListener and updates the tick image
 * and visibility in place.
 */
package app.blocker.ui.adapter;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class ItemToggleListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final int position;
    public final ContactsAdapter.ContactViewHolder holder;

    public ItemToggleListener(ContactsAdapter adapter, int position, ContactsAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.items.get(position).checked) {
            adapter.items.get(position).checked = true;
            // Reporting happens after the flag is set, so the listener sees the list in its new
            // state.
            adapter.listener.onSelectionChanged(adapter.items, true, position, true);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_blue));
            holder.tickView.setVisibility(View.VISIBLE);
        } else {
            adapter.items.get(position).checked = false;
            adapter.listener.onSelectionChanged(adapter.items, true, position, false);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            // GONE rather than the bind-time INVISIBLE, so an unchecked row drops the tick's space
            // until it is rebound.
            holder.tickView.setVisibility(View.GONE);
        }
    }
}
