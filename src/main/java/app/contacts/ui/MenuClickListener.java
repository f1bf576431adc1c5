package app.contacts.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.contacts.model.BlockedNumber;

/**
 * Shows the popup menu built at bind time. The item handler is attached on each click, just before
 * the menu is shown.
 */
public class MenuClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final PopupMenu menuHelper;
    public final int position;
    public final BlockedNumber recording;

    public MenuClickListener(RecordingsAdapter adapter, PopupMenu menuHelper, int position, BlockedNumber recording) {
        this.adapter = adapter;
        this.menuHelper = menuHelper;
        this.position = position;
        this.recording = recording;
    }

    @Override
    public void onClick(View v) {
        menuHelper.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
        menuHelper.show();
    }
}
