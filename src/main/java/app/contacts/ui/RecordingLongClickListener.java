/*
 * Long press on a recording row toggles the adapter's select mode and tells its SelectionListener.
 */
package app.contacts.ui;

import android.graphics.Color;
import android.view.View;

public class RecordingLongClickListener implements View.OnLongClickListener {
    public final RecordingsAdapter adapter;
    public final int position;
    public final RecordingsAdapter.RecordingViewHolder holder;

    public RecordingLongClickListener(RecordingsAdapter adapter, int position, RecordingsAdapter.RecordingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        if (adapter.selectMode)
        {
            // Leaving select mode here clears no selected flags and leaves card colours as they
            // are.
            adapter.selectMode = false;
            adapter.selectionListener.onSelectModeChanged(false);
        }
        else
        {
            // Entering select mode also selects the pressed row, so one long press both starts
            // selection and picks that item.
            adapter.selectMode = true;
            adapter.selectionListener.onSelectModeChanged(true);

            //check if item is already selected if not then select it
            if (!adapter.recordings.get(position).selected) {
                adapter.recordings.get(position).selected = true;
                adapter.selectionListener.onSelectionChanged(adapter.recordings, adapter.selectMode,position, true);
                holder.cardView.setCardBackgroundColor(Color.parseColor("#d8d7fb"));
            }
        }
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for it.
        return true;
    }
}
