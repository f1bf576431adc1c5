/*
 * Shows ContactRecord rows in a RecyclerView, each with a name, a number and a tick image, and
 * hands taps to a CheckClickListener that reports back through listener. The adapter keeps
 * whatever list object it is given or later assigned to contacts, so callers change what is shown
 * by replacing or editing that list and then notifying the adapter.
 */
package app.ui.blocklist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.blocker.ui.adapter.ContactsAdapter;
import app.model.ContactRecord;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.util.ArrayList;

public class BlockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<ContactRecord> contacts;
    public ContactsAdapter.SelectionListener listener;

    /**
     * contactRecords is stored as is, not copied; ContactsFragment later replaces it through the
     * public contacts field.
     */
    public BlockListAdapter(Context pcontext, ArrayList<ContactRecord> contactRecords) {
        context = pcontext;
        this.contacts = contactRecords;
        context.getSharedPreferences("selection", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.design_contacts_block, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        ContactRecord contact = contacts.get(position);
        Log.d("enableTesting", "test : " + contacts.get(position).selectable);
        // selectable only shows or hides the tick; INVISIBLE keeps the tick's space, so the row
        // layout is the same either way.
        if (contacts.get(position).selectable) {
            contactViewHolder.tickView.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.tickView.setVisibility(View.INVISIBLE);
        }
        // selected picks the checked or unchecked image whether or not the tick is visible.
        if (contacts.get(position).selected) {
            contactViewHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_checked_purple));
        } else {
            contactViewHolder.tickView.setImageDrawable(context.getDrawable(R.drawable.ic_tick_unchecked));
        }

        contactViewHolder.nameView.setText(contact.name);
        contactViewHolder.numberView.setText(contact.number);
        // A new listener is bound on each bind with the position at that moment, so a list change
        // must be followed by a notify call for rows to be rebound with current positions.
        contactViewHolder.itemView.setOnClickListener(new CheckClickListener(BlockListAdapter.this,position));

    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView numberView;

        public View rootView;

        public ImageView tickView;

        public ContactViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txt_name);
            this.numberView = view.findViewById(R.id.txt_number);
            CardView card_main = view.findViewById(R.id.layout_card);
            LinearLayout layout_main = view.findViewById(R.id.layout_main);
            tickView = view.findViewById(R.id.img_tick);
            this.rootView = view;
        }
    }
}
