package app.gps.history;

import android.view.View;

import app.gps.model.CallRecord;

/**
 * One listener for both clickable parts of a history row, told apart by which: 0 the menu icon,
 * 1 the card. Both hand the row's record and position to the adapter's listener.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final int which;
    public final int position;
    public final HistoryAdapter adapter;
    public final HistoryAdapter.ViewHolder holder;
    public final CallRecord record;

    public HistoryItemClickListener(int which, int position, HistoryAdapter adapter, HistoryAdapter.ViewHolder holder, CallRecord record) {
        this.which = which;
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            adapter.menuListener.onItemMenuClick(view, record, position);
        } else {
            adapter.menuListener.onItemDetailClick(view, record, position);
        }
    }
}
