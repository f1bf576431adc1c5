/*
 * Requests fine location and network state on click, choosing the request code from the tool tag
 * given at construction. Unlike LocationPermissionDialogListener, it does not first check whether
 * access is already granted.
 */
package app.gps.tracking;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

public class PermissionClickListener implements View.OnClickListener {
    public final ActivityGpsTools activity;
    public final String perm;

    public PermissionClickListener(ActivityGpsTools activity, String str) {
        this.activity = activity;
        this.perm = str;
    }

    @Override
    public void onClick(View v) {
        // Each tool asks for location access under its own request code.
        switch (this.perm) {
            case "std":
                this.activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE"}, 105);
                return;
            case "isd":
                this.activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE"}, 104);
                return;
            case "tracker":
                this.activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_NETWORK_STATE"}, 101);
                return;
            // Any other tag, including one that differs only in case, requests nothing; a null tag
            // throws NullPointerException in the switch.
            default:
                return;
        }
    }
}
