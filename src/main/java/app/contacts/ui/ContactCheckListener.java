/*
 * Toggles one row of the whitelist contact picker when it is tapped. It flips the row's checked
 * flag in the adapter's shared contacts list, reports the change to the adapter's listener through
 * the activity's selection handler, and swaps the tick icon so the row looks as onBindViewHolder
 * would draw it.
 */
package app.contacts.ui;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityAddWhitelistContact_easydevsol;

public class ContactCheckListener implements View.OnClickListener {
    public final ContactsWhitelistAdapter adapter;
    public final int position;
    public final ContactsWhitelistAdapter.ContactViewHolder holder;

    public ContactCheckListener(ContactsWhitelistAdapter adapter, int position, ContactsWhitelistAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (adapter.contacts.get(position).checked)
        {
            // Unchecking clears the flag before the handler call, so the handler sees the updated
            // list with false as the new state.
            adapter.contacts.get(position).checked = false;
            ((ActivityAddWhitelistContact_easydevsol.ContactSelectionHandler) adapter.listener).onCheckSelected(adapter.contacts,true,position,false);
            holder.tickIcon.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_unchecked));
            // Tick visibility follows the selected flag, as a rebind shows it.
            holder.tickIcon.setVisibility(adapter.contacts.get(position).selected ? View.VISIBLE : View.INVISIBLE);
        }
        else
        {
            // Checking sets the flag first and passes true; the tick is then forced visible even
            // if the row's selected flag is false.
            adapter.contacts.get(position).checked = true;
            ((ActivityAddWhitelistContact_easydevsol.ContactSelectionHandler) adapter.listener).onCheckSelected(adapter.contacts,true,position,true);
            holder.tickIcon.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_tick_checked_red));
            holder.tickIcon.setVisibility(View.VISIBLE);
        }
    }
}
