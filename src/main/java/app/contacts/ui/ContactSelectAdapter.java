/*
 * Shows a list of contact records by name and number and gives each row a click listener carrying
 * the adapter and that row's contact. The listener and dialog fields are public and set from
 * outside; click handlers read listener from the adapter at click time.
 */
package app.contacts.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.model.ContactRecord;

import java.util.ArrayList;

public class ContactSelectAdapter extends RecyclerView.Adapter {
    public boolean multiSelect;
    public ArrayList<ContactRecord> contacts;
    public Context context;
    public AlertDialog dialog;
    public SelectionListener listener;
    public ContactSelectAdapter(Context context, ArrayList<ContactRecord> contacts, boolean multiSelect) {
        this.context = context;
        this.contacts = contacts;
        this.multiSelect = multiSelect;

        context.getSharedPreferences("selection", Context.MODE_PRIVATE);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.design_contacts_recording, parent, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int position) {
        ContactViewHolder holder = (ContactViewHolder) h;
        ContactRecord contact = contacts.get(position);
        holder.nameView.setText(contact.name);
        holder.numberView.setText(contact.number);
        // A new listener is made on each bind, so a recycled holder always clicks through to the
        // contact now bound to it.
        holder.rootView.setOnClickListener(new WhitelistDialogListener(this, contact));
    }
    @Override
    public int getItemCount() {
        // Throws if contacts is null; the constructor stores the list as passed.
        return contacts.size();
    }
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, numberView;
        public View rootView ;
        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_name);
            numberView = view.findViewById(R.id.txt_number);
            ImageView tickView = view.findViewById(R.id.img_tick);
            // The holder keeps only the name, number and root views.
            this.rootView = view;
        }
    }
    /**
     * Empty marker type; the click handlers cast it to the recording activity's listener before
     * use.
     */
    public interface SelectionListener {
    }
}
