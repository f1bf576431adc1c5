package app.autostart.dialog;

import android.view.View;

import f.b.c.h_2;

/**
 * Same behaviour as DismissDialogClickListener: any click dismisses the held dialog.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public CloseDialogClickListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
