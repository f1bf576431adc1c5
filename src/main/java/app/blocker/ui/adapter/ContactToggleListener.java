/*
 * Click handler for one BlockedNumbersAdapter row that flips the spam flag of the entry at its
 * bind-time position, reports the change and updates the row's tick directly, without asking the
 * adapter to rebind.
 */
package app.blocker.ui.adapter;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class ContactToggleListener implements View.OnClickListener {
    public final BlockedNumbersAdapter adapter;
    public final int position;
    public final BlockedNumbersAdapter.BlockedNumberViewHolder holder;

    public ContactToggleListener(BlockedNumbersAdapter adapter, int position, BlockedNumbersAdapter.BlockedNumberViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.items.get(position).spam) {
            adapter.items.get(position).spam = true;
            ((ActivityCallBlocker_easydevsol.ContactSelectionListener) adapter.listener).onSelectionChanged(adapter.items, true, position, true);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_blue));
            holder.tickView.setVisibility(View.VISIBLE);
        } else {
            adapter.items.get(position).spam = false;
            ((ActivityCallBlocker_easydevsol.ContactSelectionListener) adapter.listener).onSelectionChanged(adapter.items, true, position, false);
            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            // GONE here, against INVISIBLE at bind time, makes the tick give up its space until
            // the row is rebound.
            holder.tickView.setVisibility(View.GONE);
        }
    }
}
