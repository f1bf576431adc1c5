/*
 * Closes the activity's permissionDialog on a view click; that field is read at click time and
 * must already hold a dialog.
 */
package app.gps.tracking;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

public class DismissClickListener implements View.OnClickListener {
    public final ActivityGpsTools activity;

    public DismissClickListener(ActivityGpsTools activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.permissionDialog.dismiss();
    }
}
