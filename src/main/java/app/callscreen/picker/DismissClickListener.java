/*
 * Dialog button handler that only closes the owning CallScreenFragment's dialog, whichever dialog
 * and button fired it.
 */
package app.callscreen.picker;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final CallScreenFragment screen;

    public DismissClickListener( CallScreenFragment screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        screen.dialog.dismiss();
    }
}
