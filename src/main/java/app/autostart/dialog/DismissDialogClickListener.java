/*
 * Click handler for a view inside a dialog. Any click closes the AlertDialog passed to the
 * constructor and does nothing else.
 */
package app.autostart.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
