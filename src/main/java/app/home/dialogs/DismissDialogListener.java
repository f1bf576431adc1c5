/*
 * Dialog button handler that closes the dialog whose button was pressed.
 */
package app.home.dialogs;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(ActivityHome_easydevsol activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so every button wired to this listener just dismisses.
        dialog.dismiss();
    }
}
