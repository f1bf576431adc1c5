/*
 * Click handler that asks at runtime for fine location and network state permissions under request
 * code 123.
 */
package app.home.dialogs;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class RequestLocationPermissionClickListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public RequestLocationPermissionClickListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runtime permission requests exist only from API 23 (M); below that, permissions are
        // granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result is delivered to the activity's onRequestPermissionsResult with request
            // code 123.
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE}, 123);
        }
    }
}
