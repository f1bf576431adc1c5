package app.autostart.dialog;

import android.view.View;

import f.b.c.h_2;

/**
 * Dismisses the held dialog whichever view was clicked.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public DismissDialogClickListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
