/*
 * Toggles the selected flag of the record at a fixed adapter position on each click and reports
 * the new state to the adapter's listener, always with isActivityPref set to true.
 */
package app.ui.blocklist;

import android.view.View;

public class CheckClickListener implements View.OnClickListener {
    public final BlockListAdapter adapter;
    public final int position;

    public CheckClickListener(BlockListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener must be set before the first click.
        if (!adapter.contacts.get(position).selected) {
            adapter.contacts.get(position).selected=true;
            adapter.listener.onSelectionChanged(adapter.contacts,true,position,true);
        }else {
            adapter.contacts.get(position).selected=false;
            adapter.listener.onSelectionChanged(adapter.contacts,true,position,false);
        }

    }
}
