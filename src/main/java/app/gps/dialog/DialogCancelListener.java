/*
 * Closes the given alert dialog on any click; the tapped view is ignored, so one instance serves
 * any button.
 */
package app.gps.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
