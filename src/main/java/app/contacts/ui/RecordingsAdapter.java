/*
 * RecyclerView adapter for the call recordings list, each recording held as a BlockedNumber.
 * onBindViewHolder fills a card with name, number, time, duration and call-type icon, colours it
 * by the selected flag, and builds a per-row PopupMenu whose items depend on the recording's state
 * and a whitelist lookup in SpamRepository. The separate click, long-click and menu listener
 * classes read and change this adapter's public fields directly, including selectMode, recordings,
 * dialog and database.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.zenlabex.repository.SpamRepository;
import app.contacts.model.BlockedNumber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordingsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Not set by the constructor; getItemCount treats null as empty, while every other method
     * indexes it directly, so it must be assigned before rows are bound.
     */
    public List<BlockedNumber> recordings;;
    /**
     * Row index last chosen for deletion, written by MenuClickListener.
     */
    public int pendingPosition = 0;
    public AlertDialog dialog;
    public SpamRepository database;

    /**
     * Result of the last whitelist removal, written by RemoveWhitelistListener, where 1 means
     * success.
     */
    public int resultCode = 0;
    public boolean selectMode = false;
    public SelectionListener selectionListener;
    /**
     * Fixed at construction; onBindViewHolder uses it to show the favourite icon or remove it from
     * the layout.
     */
    public boolean showCheckboxes;



    /**
     * Only flags change and nothing is notified, so visible cards keep their colour until the
     * caller refreshes.
     */
    public void selectAll() {
        for (int i = 0; i < recordings.size(); i++) {
            recordings.get(i).selected = true;
        }

    }
    public void hideCheckboxes() {
        for (int i = 0; i < recordings.size(); i++) {
            recordings.get(i).showCheckbox = false;
        }
        notifyDataSetChanged();

    }
    public void showCheckboxes() {
        for (int i = 0; i < recordings.size(); i++) {
            recordings.get(i).showCheckbox = true;
        }
        notifyDataSetChanged();

    }
    /**
     * Like selectAll, this changes flags only and leaves the redraw to the caller.
     */
    public void deselectAll() {
        for (int i = 0; i < recordings.size(); i++) {
            recordings.get(i).selected = false;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.design_allcalls, viewGroup, false);
        return new RecordingViewHolder(view);
    }

    /**
     * Each adapter makes its own SpamRepository from the context; the listeners use this instance
     * for inserts, deletes and whitelist lookups.
     */
    public RecordingsAdapter(Context context,boolean showCheckboxes) {
        this.context = context;
        this.database = new SpamRepository(context);
        this.showCheckboxes=showCheckboxes;

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder viewHolder = (RecordingViewHolder) holder;
        final BlockedNumber recording = recordings.get(position);

        if(recordings.get(position).selected){
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#d8d7fb"));
        }
        else
        {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#f1f1f1"));

        }

        viewHolder.nameText.setText(recording.name);
        // rootView is the same view as itemView, so the long-click and click listeners sit on one
        // view and both capture this bind's position.
        viewHolder.rootView.setOnLongClickListener(new RecordingLongClickListener(this, position, viewHolder));
        viewHolder.itemView.setOnClickListener(new RecordingClickListener(this, position, viewHolder));


        // An "Unknown" number on a call whose type is not "incoming" shows a red prompt in place
        // of the number.
        if (recording.number.equals("Unknown") && !recording.callType.equals("incoming")) {
            viewHolder.numberText.setText("Add Contact Name");
            viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.red));

        } else {
            viewHolder.numberText.setText(recording.number);
            viewHolder.numberText.setTextColor(ContextCompat.getColor(context, R.color.c1));

        }

        // logs the time elapsed since the recording for debugging
        try {
            Date now = new Date();

            // recording.time is read as epoch milliseconds; each unit truncates the same
            // difference, e.g. 90,000 ms gives 90 seconds, 1 minute, 0 hours and 0 days.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - Long.parseLong(recording.time));
            long minuts = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - Long.parseLong(recording.time));
            long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - Long.parseLong(recording.time));
            long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - Long.parseLong(recording.time));

            Log.d("dateTesting", "current : " + recording.date);
            Log.d("dateTesting", "now time : " + now.getTime());
            Log.d("dateTesting", "past time : " + Long.parseLong(recording.time));

            Log.d("dateTesting", "seconds :" + seconds);
            Log.d("dateTesting", "minutes :" + minuts);
            Log.d("dateTesting", "hours :" + hours);
            Log.d("dateTesting", " days :" + days);

        } catch (Exception exception) {
            // A non-numeric time throws NumberFormatException in the block above; it is only
            // printed, so the row still binds.
            exception.printStackTrace();
        }


        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
        Date oldDate = new Date();
        try {
            // If recording.date does not match the pattern, ParseException is caught and oldDate
            // keeps the current time.
            oldDate = format.parse(recording.date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Time and duration strings are shown exactly as stored, with no formatting.
        viewHolder.timeText.setText(recording.time);
        viewHolder.durationText.setText(recording.duration);
        // GONE rather than INVISIBLE removes the icon from the layout so it takes no space.
        if(showCheckboxes){
            viewHolder.favIcon.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.favIcon.setVisibility(View.GONE);
        }
        // Any call type other than "incoming" gets the outgoing icon.
        if (recording.callType.equals("incoming"))
            viewHolder.callTypeIcon.setBackgroundResource(R.drawable.ic_icon_incoming_recorder);
        else
            viewHolder.callTypeIcon.setBackgroundResource(R.drawable.ic_icon_outgoing_recorder);

        // Creating the instance of PopupMenu
        final PopupMenu menuHelper = new PopupMenu(context, viewHolder.menuButton);
        menuHelper.getMenu().add("Play");
        menuHelper.getMenu().add("Call");
        menuHelper.getMenu().add("Share");
        // Reads the label set above instead of repeating the number and call-type test.
        if (viewHolder.numberText.getText().equals("Add Contact Name")) {
            menuHelper.getMenu().add("Add Contact Name");
        }
        // MenuClickListener maps each title back to an action by its text, so these strings must
        // match its case labels exactly.
        if (recording.favourite)
            menuHelper.getMenu().add("Remove from Favourite");
        else
            menuHelper.getMenu().add("Add to Favourite");
        // Queries the recorder's whitelist (tbl_whitelistNumber) on every bind, on the binding
        // thread. The result decides between the Remove and Add labels.
        if (database.isWhitelisted(recording.number))
            menuHelper.getMenu().add("Remove from Whitelist");
        else
            menuHelper.getMenu().add("Add to Whitelist");
        // Delete is always added last; since titles are matched by text, menu order does not
        // matter to MenuClickListener.
        menuHelper.getMenu().add("Delete");

        // registering popup with OnMenuItemClickListener
        viewHolder.menuButton.setOnClickListener(new MenuClickListener(this, menuHelper, position, recording));

    }

    /**
     * Holds the views of one design_allcalls card, looked up once when the holder is created and
     * reused on every rebind.
     */
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public static class RecordingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout menuButton;
        public TextView timeText;
        public TextView numberText;
        public TextView durationText;
        public TextView nameText;
        public CardView cardView;

        public View rootView;
        public ImageView callTypeIcon;

        public ImageView favIcon;

        public RecordingViewHolder(View mView) {
            super(mView);
            menuButton = mView.findViewById(R.id.MenuClick);
            LinearLayout checkboxLayout = mView.findViewById(R.id.layoutSelected);
            ImageView menu = mView.findViewById(R.id.menu);
            callTypeIcon = mView.findViewById(R.id.mCallType);
            favIcon = mView.findViewById(R.id.iconFav);
            nameText = mView.findViewById(R.id.rec_name);
            numberText = mView.findViewById(R.id.rec_number);
            timeText = mView.findViewById(R.id.rec_time);
            durationText = mView.findViewById(R.id.rec_duration);
            cardView = mView.findViewById(R.id.layoutMain);
            rootView = mView;
        }
    }


    @Override
    public int getItemCount() {
        // Guards the window before recordings is assigned, reporting an empty list instead of
        // throwing.
        if (recordings != null)
            return recordings.size();
        else
            return 0;
    }

    /**
     * Implemented by the screen owning the adapter; onSelectionChanged gets the whole list, the
     * select-mode flag, the row and its new state, while onSelectModeChanged reports entering or
     * leaving select mode.
     */
    public interface SelectionListener {
        public void onSelectionChanged(List<BlockedNumber> recordings, boolean selectMode, int position, boolean selected);
        public void onSelectModeChanged(boolean selectMode);

    }
}
