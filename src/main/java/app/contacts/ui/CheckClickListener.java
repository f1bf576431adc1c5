/*
 * Toggles the checked flag of one whitelist row on click and reports the new state to the
 * activity's selection listener. It then updates the tick image and visibility in place, without
 * asking the adapter to rebind.
 */
package app.contacts.ui;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityWhitelistCalls_easydevsol;

public class CheckClickListener implements View.OnClickListener {
    public final WhitelistAdapter adapter;
    /**
     * The position is captured at bind time; if rows shift without a rebind, it can refer to a
     * different item.
     */
    public final int position;
    public final WhitelistAdapter.ContactViewHolder holder;
    public CheckClickListener(WhitelistAdapter adapter, int position, WhitelistAdapter.ContactViewHolder holder) {
        this.adapter =adapter;
        this.position=position;
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // The flag is changed before the listener cast below, so a listener of another type throws
        // after the data has changed but before the tick is redrawn.
        if (!adapter.items.get(position).checked) {
            adapter.items.get(position).checked = true;
            ((ActivityWhitelistCalls_easydevsol.WhitelistSelectionListener) adapter.listener).onItemChecked(adapter.items, true,position,true);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_red));
            holder.tickView.setVisibility(View.VISIBLE);
        }
        else {
            adapter.items.get(position).checked = false;
            ((ActivityWhitelistCalls_easydevsol.WhitelistSelectionListener) adapter.listener).onItemChecked(adapter.items, true,position,false);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            // Unchecking hides the tick with GONE, while the adapter's bind uses INVISIBLE for
            // unselected rows.
            holder.tickView.setVisibility(View.GONE);
        }
    }
}
