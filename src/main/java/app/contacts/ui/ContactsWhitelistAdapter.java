/*
 * RecyclerView adapter for a list of contacts that can be ticked for the whitelist. Each
 * SimpleContact carries two flags: selected decides whether the tick icon is visible, and checked
 * decides which tick drawable it shows. The bulk methods set one flag across the whole list, while
 * row taps go to ContactCheckListener, which reads and writes this adapter's contacts, context and
 * listener fields directly.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.contacts.model.SimpleContact;

import java.util.ArrayList;

public class ContactsWhitelistAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor stores the caller's list itself, so flag changes made here or by
     * ContactCheckListener are seen by the caller too.
     */
    public ArrayList<SimpleContact> contacts;

    /**
     * Not assigned in this class; ContactCheckListener casts it to the activity's selection
     * handler, so a value of another type fails with ClassCastException on the first tap.
     */
    public ContactSelectionListener listener;


    /**
     * Only selected is cleared, so checked states survive and the same red ticks come back after
     * showChecks.
     */
    public void hideChecks() {
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).selected = false;
        }
        notifyDataSetChanged();

    }
    public void showChecks() {
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).selected = true;
        }
        notifyDataSetChanged();

    }
    /**
     * Unlike hideChecks and showChecks this does not call notifyDataSetChanged, so rows on screen
     * keep their red tick until the caller refreshes.
     */
    public void clearChecked() {
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).checked = false;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.design_contacts_whitelist, viewGroup, false);
        return new ContactViewHolder(view);
    }

    public ContactsWhitelistAdapter(Context context, ArrayList<SimpleContact> contacts, String device) {
        this.context = context;
        this.contacts = contacts;
        SharedPreferences mPrefs = context.getSharedPreferences("selection", Context.MODE_PRIVATE);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final SimpleContact simpleContact = contacts.get(position);


        // Visibility and drawable are set separately: a contact that is checked but not selected
        // gets the red drawable yet stays invisible.
        if (contacts.get(position).selected)
            viewHolder.tickIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.tickIcon.setVisibility(View.INVISIBLE);

        if (contacts.get(position).checked)
            viewHolder.tickIcon.setImageDrawable(context.getDrawable(R.drawable.ic_tick_checked_red));
        else
            viewHolder.tickIcon.setImageDrawable(context.getDrawable(R.drawable.ic_tick_unchecked));
        viewHolder.nameText.setText(simpleContact.name);
        viewHolder.numberText.setText(simpleContact.number);


        viewHolder.itemView.setOnClickListener(new ContactCheckListener(this, position, viewHolder));


    }


    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface ContactSelectionListener {
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public ImageView tickIcon;
        public View rootView;

        public ContactViewHolder(View mView) {
            super(mView);
            nameText = mView.findViewById(R.id.txt_name);
            numberText = mView.findViewById(R.id.txt_number);
            tickIcon = mView.findViewById(R.id.img_tick);
            rootView = mView;
        }
    }

}
