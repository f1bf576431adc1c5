/*
 * Long-click handler that toggles ContactThemeAdapter's selection mode and tells the listener.
 * Entering the mode also raises the static selectionActive flag, reports the pressed row as
 * checked and draws the checked tick.
 */
package app.contacts.themes.adapter;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityContactThemes_easydevsol;

import app.blocker.model.BlockRecord;

public class ThemeLongClickListener implements View.OnLongClickListener {
    public final ContactThemeAdapter adapter;
    public final BlockRecord item;
    public final int position;
    public final ContactThemeAdapter.ThemeViewHolder holder;

    public ThemeLongClickListener(ContactThemeAdapter adapter, BlockRecord item, int position, ContactThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.selectionMode) {
            // Leaving the mode only reports the change; checked flags and tick images are left as
            // they are.
            adapter.selectionMode = false;
            ((ActivityContactThemes_easydevsol.SelectionCallback) adapter.listener).onSelectionModeChanged(false);
        } else {
            adapter.selectionMode = true;
            ((ActivityContactThemes_easydevsol.SelectionCallback) adapter.listener).onSelectionModeChanged(true);

            ContactThemeAdapter.selectionActive = true;
            ((ActivityContactThemes_easydevsol.SelectionCallback) adapter.listener).onItemCheckedChanged(adapter.items, adapter.selectionMode, position, true);

            holder.tickView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_pink));
        }
        // Returning true consumes the event, so the row's short-click listener does not also fire
        // for this press.
        return true;
    }
}
