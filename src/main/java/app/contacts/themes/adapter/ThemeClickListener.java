/*
 * Short-click handler for one row of ContactThemeAdapter. In selection mode it toggles the
 * record's checked flag and reports the new state and row position to the adapter's listener. It
 * also swaps the tick image at once, without a rebind. Outside selection mode it opens
 * DisplayUserData, passing the record's description as gifPath and its timestamp as gifName.
 */
package app.contacts.themes.adapter;

import android.content.Intent;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ZenlaBex.DisplayUserData;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityContactThemes_easydevsol;

import app.blocker.model.BlockRecord;

public class ThemeClickListener implements View.OnClickListener {
    public final ContactThemeAdapter adapter;
    public final BlockRecord item;
    public final int position;
    public final ContactThemeAdapter.ThemeViewHolder holder;

    public ThemeClickListener(ContactThemeAdapter adapter, BlockRecord item, int position, ContactThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            if (!item.checked) {
                // listener must implement the activity's SelectionCallback or the cast throws
                // ClassCastException. The flag is set before the call so the callback sees the
                // updated list.
                item.checked = true;
                ((ActivityContactThemes_easydevsol.SelectionCallback) adapter.listener).onItemCheckedChanged(adapter.items, adapter.selectionMode, position, true);
                holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_pink));
            } else {
                item.checked = false;
                ((ActivityContactThemes_easydevsol.SelectionCallback) adapter.listener).onItemCheckedChanged(adapter.items, adapter.selectionMode, position, false);
                holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            }
        } else {
            // A plain tap never touches listener, so a null listener is fine here.
            Intent intent = new Intent(adapter.context, DisplayUserData.class);
            intent.putExtra("gifPath", item.description);
            intent.putExtra("gifName", item.timestamp);
            adapter.context.startActivity(intent);
        }
    }
}
