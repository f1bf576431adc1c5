/*
 * Handles a tap on a recording row. In select mode it toggles the recording's selected flag,
 * reports the change to the adapter's SelectionListener and recolours the card; outside select
 * mode it opens the player for the row's position.
 */
package app.contacts.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityRecordingPlayer_easydevsol;

public class RecordingClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final int position;
    public final RecordingsAdapter.RecordingViewHolder holder;

    public RecordingClickListener(RecordingsAdapter adapter, int position, RecordingsAdapter.RecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // selectMode is the adapter-wide flag that RecordingLongClickListener turns on and off.
        if (adapter.selectMode)
        {
            if (!adapter.recordings.get(position).selected) {
                adapter.recordings.get(position).selected = true;
                adapter.selectionListener.onSelectionChanged(adapter.recordings, adapter.selectMode, position,true);
                // These are the same two colours onBindViewHolder uses for selected and unselected
                // rows, so a later rebind draws the same state.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#d8d7fb"));
            }
            else
            {
                adapter.recordings.get(position).selected = false;
                adapter.selectionListener.onSelectionChanged(adapter.recordings, adapter.selectMode, position,false);
                holder.cardView.setCardBackgroundColor(Color.parseColor("#f1f1f1"));
            }
        }
        else
        {
            // As with the Play menu item, only the adapter position is passed to the player.
            Intent intent = new Intent(adapter.context, ActivityRecordingPlayer_easydevsol.class);
            intent.putExtra("position", position);
            adapter.context.startActivity(intent);
        }
    }
}
