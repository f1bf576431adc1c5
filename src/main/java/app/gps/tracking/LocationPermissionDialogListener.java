/*
 * Handles a button on a location-permission dialog. When the category is "location", the
 * permission tag picks a request code, and fine location is requested through the activity if it
 * is still missing. The dialog is dismissed in every case. The activity gets the answer in its
 * permission-result callback under that code, and each tag maps to the same code as in
 * PermissionClickListener.
 */
package app.gps.tracking;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final ActivityGpsTools activity;
    public final String category;
    public final String permission;

    public LocationPermissionDialogListener(ActivityGpsTools activity, String str, String str2) {
        this.activity = activity;
        this.category = str;
        this.permission = str2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // category and permission must be non-null, since equals and the string switch both throw
        // NullPointerException on null. Any other category goes straight to dismissal.
        if (this.category.equals("location")) {
            // Only ask again when fine location has not been granted yet.
            switch (this.permission) {
                case "std":
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 105);
                    }
                    break;
                case "isd":
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 104);
                    }
                    break;
                case "tracker":
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                    }
                    break;
                // An unknown tag requests nothing and only dismisses.
                default:
                    break;
            }
        }
        dialogInterface.dismiss();
    }
}
