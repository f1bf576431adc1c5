/*
 * Closes whichever dialog was clicked, for any button; the activity passed to the constructor is
 * not stored.
 */
package app.gps.tracking;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(ActivityGpsTools activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
