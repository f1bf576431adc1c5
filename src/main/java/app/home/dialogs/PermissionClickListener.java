/*
 * Dialog button handler that turns an action and key pair into a runtime permission request, and
 * for call_default also into a default-dialer prompt, before closing the dialog. Each key uses its
 * own request code, and that code is returned to the activity's permission result callback. An
 * unknown action or key requests nothing, but the dialog is still dismissed.
 */
package app.home.dialogs;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Picks one permission from action and key. It requests it only when checkSelfPermission returns nonzero for
 * that permission. A null action or key throws NullPointerException in the string switch or in
 * equals.
 */
public class PermissionClickListener implements android.content.DialogInterface.OnClickListener {
    private final ActivityHome_easydevsol activity;
    private final String action;
    private final String key;

    public PermissionClickListener(ActivityHome_easydevsol activity, String action, String key) {
        this.activity = activity;
        this.action = action;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case "location":
                // Example: action "location" with key "tracker" asks for ACCESS_FINE_LOCATION with
                // code 123, then falls into the call key switch, where "tracker" matches no case.
                if (key.equals("tracker") && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0)
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                // falls through: the key is also matched against the call keys
            case "call":
                // Every call key asks for READ_PHONE_STATE, and only the request code differs; for
                // example, call_announcer uses 11 and call_recorder uses 31.
                switch (key) {
                    case "call_blocker":
                        // A nonzero result means the permission is not granted, because
                        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1; a permission that
                        // is already granted is not requested again.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 21);
                        break;
                    case "call_zenlabex":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 41);
                        break;
                    case "call_announcer":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 11);
                        break;
                    case "call_recorder":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 31);
                        break;
                    case "call_default":
                        // After the READ_PHONE_STATE request, call_default also opens a dialer
                        // prompt. On API 29 and above this is a RoleManager role request started
                        // for result with the same code 421. On API 23 to 28 it is the
                        // TelecomManager change-default-dialer screen for this package. Below API
                        // 23 nothing more happens.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 421);
                        // The call screening and in-call services bind only for the default phone app.
                        if (Build.VERSION.SDK_INT >= 29)
                            activity.startActivityForResult(activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER), 421);
                        else if (Build.VERSION.SDK_INT >= 23)
                            activity.startActivity(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName()));
                        break;
                }
                break;
            case "contact":
                // Every contact key asks for READ_CONTACTS, each with its own code; for example,
                // contact_blocker uses 22 and contact_announcer uses 12.
                switch (key) {
                    case "contact_recorder":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 32);
                        break;
                    case "contact_blocker":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 22);
                        break;
                    case "contact_zenlabex":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 42);
                        break;
                    case "contact_announcer":
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != 0)
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 12);
                        break;
                }
                break;
            // The record and storage actions ignore the key and each request a single permission,
            // with codes 33 and 34.
            case "record":
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != 0)
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 33);
                break;
            case "storage":
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0)
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
                break;
        }
        // This line runs after every branch, including an unmatched action or key, so the dialog
        // closes whenever the switch completes without throwing.
        dialog.dismiss();
    }
}
