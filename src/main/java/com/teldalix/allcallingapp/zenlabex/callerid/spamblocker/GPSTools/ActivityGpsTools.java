/*
 * Shows a menu with three entries (driving tracker, ISD codes and STD codes), and each one opens
 * its own activity only when a location permission is held. onCreate looks up every required view,
 * wraps them in a BlockListViews binding, starts a native ad load and wires the click handlers.
 * When neither fine nor coarse location is granted, a click opens showPermissionDialog instead,
 * tagged "tracker", "isd" or "std". onRequestPermissionsResult maps request codes 101, 104 and 105
 * to the same three screens on a grant. On a denial it offers a retry prompt or a settings dialog.
 * The three dialog fields are shared by these paths and are dismissed in onDestroy.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.autostart.dialog.PermissionSettingsDialog;
import app.gps.tracking.BannerAdListener;
import app.gps.tracking.DialogDismissListener;
import app.gps.tracking.DismissClickListener;
import app.gps.tracking.LocationPermissionDialogListener;
import app.gps.tracking.NativeAdLoadedListener;
import app.gps.tracking.PermissionClickListener;
import app.ui.binding.BlockListViews;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.ActivityISD_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.ActivitySTD_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.ActivityTracker_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class ActivityGpsTools extends AppCompatActivity {
    /**
     * Assigned once in onCreate, only after every view lookup succeeds; the click handlers read
     * their buttons from it.
     */
    public BlockListViews binding;
    public NativeAd nativeAd;
    /**
     * Holds the dialog most recently built by showPermissionDialog; a granted result dismisses it
     * before opening the next screen.
     */
    public AlertDialog permissionDialog;
    /**
     * Retry prompt built by showPermissionRequest after a denial for which a rationale should be
     * shown.
     */
    public AlertDialog requestDialog;
    /**
     * Settings dialog from PermissionSettingsDialog, created when a denial comes without a
     * rationale.
     */
    public AlertDialog locationDialog;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is cast to LinearLayout when the binding is built, so
        // the layout's root must be a LinearLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_gps_tools, null, false);
        // i always holds the ID of the view being looked up, so a null lookup leaves it naming
        // that view for the exception at the end. For example, if btnISDCodes is absent, i is
        // R.id.btnISDCodes when the nested ifs fall through.
        int i = R.id.adPlaceText;
        TextView adPlaceText = rootView.findViewById(R.id.adPlaceText);
        if (adPlaceText != null) {
            i = R.id.btnDrivingTracking;
            LinearLayout btnDrivingTracking = rootView.findViewById(R.id.btnDrivingTracking);
            if (btnDrivingTracking != null) {
                i = R.id.btnISDCodes;
                LinearLayout btnISDCodes = rootView.findViewById(R.id.btnISDCodes);
                if (btnISDCodes != null) {
                    i = R.id.btnSTDCodes;
                    LinearLayout btnSTDCodes = rootView.findViewById(R.id.btnSTDCodes);
                    if (btnSTDCodes != null) {
                        i = R.id.deletebtn;
                        ImageView deletebtn = rootView.findViewById(R.id.deletebtn);
                        if (deletebtn != null) {
                            i = R.id.f2_adplaceholder;
                            FrameLayout f2Adplaceholder = rootView.findViewById(R.id.f2_adplaceholder);
                            if (f2Adplaceholder != null) {
                                i = R.id.img_back;
                                ImageView imgBack = rootView.findViewById(R.id.img_back);
                                if (imgBack != null) {
                                    i = R.id.sponsoredText;
                                    TextView sponsoredText = rootView.findViewById(R.id.sponsoredText);
                                    if (sponsoredText != null) {
                                        i = R.id.toolbar;
                                        LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views; the content view is set right after the
                                            // binding exists.
                                            binding = new BlockListViews((LinearLayout) rootView, adPlaceText, btnDrivingTracking, btnISDCodes, btnSTDCodes, deletebtn, f2Adplaceholder, imgBack, sponsoredText, toolbar);
                                            setContentView(rootView);

                                            String adUnitId = getString(R.string.native_advance_id);
                                            NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
                                            BannerAdListener bannerAdListener = new BannerAdListener(ActivityGpsTools.this);
                                            // One native ad request per onCreate; both listeners
                                            // receive this activity, and the binding is already
                                            // assigned before the load starts.
                                            new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdLoadedListener).withAdListener(bannerAdListener).build().loadAd(new AdRequest.Builder().build());

                                            binding.imgBack.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                            binding.btnDrivingTracking.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // checkSelfPermission returns 0 (PERMISSION_GRANTED)
                                                    // for a held permission. The dialog appears only
                                                    // when both fine and coarse are missing, so holding
                                                    // coarse alone is enough to open the tracker.
                                                    if (ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                                        // The tag "tracker" travels with the dialog so its
                                                        // allow button knows which screen the request is
                                                        // for.
                                                        showPermissionDialog(ActivityGpsTools.this, getString(R.string.permission_location), "tracker");
                                                    } else {
                                                        startActivity(new Intent(ActivityGpsTools.this.getBaseContext(), ActivityTracker_easydevsol.class));
                                                    }
                                                }
                                            });
                                            binding.btnISDCodes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                                        // Same check as the tracker button, tagged "isd" for
                                                        // the ISD codes screen.
                                                        showPermissionDialog(ActivityGpsTools.this, getString(R.string.permission_location),  "isd");
                                                    } else {
                                                        startActivity(new Intent(ActivityGpsTools.this.getBaseContext(), ActivityISD_easydevsol.class));
                                                    }
                                                }
                                            });
                                            binding.btnSTDCodes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(ActivityGpsTools.this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                                        // Same check again, tagged "std" for the STD codes
                                                        // screen.
                                                        showPermissionDialog(ActivityGpsTools.this, getString(R.string.permission_location),  "std");
                                                    } else {
                                                        startActivity(new Intent(ActivityGpsTools.this.getBaseContext(), ActivitySTD_easydevsol.class));
                                                    }
                                                }
                                            });
                                            // Returns before the throw below; only the fully bound
                                            // path gets here.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remembered ID into its package-qualified name, so the message
        // points at the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly instead of the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        // Each showing dialog is dismissed before super.onDestroy so none stays attached to the
        // window of a destroyed activity. The null checks cover dialogs that were never created.
        Dialog dialog = this.permissionDialog;
        if (dialog != null && dialog.isShowing()) {
            this.permissionDialog.dismiss();
        }
        Dialog dialog2 = this.requestDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.requestDialog.dismiss();
        }
        Dialog dialog3 = this.locationDialog;
        if (dialog3 != null && dialog3.isShowing()) {
            this.locationDialog.dismiss();
        }
        super.onDestroy();
    }

    

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Called first so the superclass, and any fragments it forwards to, still see the result.
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only the first grant entry is checked. An empty array, as Android returns for an
        // interrupted request, skips all handling for this code.
        if (i == 101 && iArr.length > 0) {
            // 0 means granted: the explanatory dialog is closed, then the tracker opens.
            if (iArr[0] == 0) {
                Dialog dialog = this.permissionDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.permissionDialog.dismiss();
                }
                startActivity(new Intent(getBaseContext(), ActivityTracker_easydevsol.class));
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "Permission denied", 0).show();
                // The rationale flag is true after an ordinary denial, so a retry prompt is
                // offered. It is false after a permanent denial, when the system no longer shows
                // the request, so the settings dialog is used instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    showPermissionRequest("location", "tracker");
                } else {
                    // Overwrites the field, so onDestroy dismisses only the latest settings
                    // dialog.
                    locationDialog = PermissionSettingsDialog.create(this, "location");
                    locationDialog.show();
                }
            }
        }
        // Same grant and denial handling as code 101, but a grant opens the ISD codes screen.
        if (i == 104 && iArr.length > 0) {
            if (iArr[0] == 0) {
                Dialog dialog2 = this.permissionDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    this.permissionDialog.dismiss();
                }
                startActivity(new Intent(getBaseContext(), ActivityISD_easydevsol.class));
            } else {
                Toast.makeText(this, "Permission denied", 0).show();
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    showPermissionRequest("location", "isd");
                } else {
                    locationDialog = PermissionSettingsDialog.create(this, "location");
                    locationDialog.show();
                }
            }
        }
        // Same handling again for code 105, whose grant opens the STD codes screen.
        if (i == 105 && iArr.length > 0) {
            if (iArr[0] == 0) {
                Dialog dialog3 = this.permissionDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    this.permissionDialog.dismiss();
                }
                startActivity(new Intent(getBaseContext(), ActivitySTD_easydevsol.class));
            } else {
                Toast.makeText(this, "Permission denied", 0).show();
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    showPermissionRequest("location", "std");
                } else {
                    locationDialog = PermissionSettingsDialog.create(this, "location");
                    locationDialog.show();
                }
            }
        }
    }

    

    /**
     * Static, so it takes the activity explicitly and stores the new dialog in that activity's
     * permissionDialog field. whichClicked is passed only to the allow button's listener.
     */
    public static void showPermissionDialog(ActivityGpsTools activityGpsTools, String permissionText, final String whichClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityGpsTools);
        final View inflate = activityGpsTools.getLayoutInflater().inflate(R.layout.permission_layout_tracker, null);
        builder.setView(inflate);
        final ImageView exit = inflate.findViewById(R.id.permission_exit);
        final ImageView img = inflate.findViewById(R.id.permission_img);
        TextView title = inflate.findViewById(R.id.permission_title);
        TextView desc = inflate.findViewById(R.id.permission_txt);
        Button allow = inflate.findViewById(R.id.permission_allow);
        TextView txtNever = inflate.findViewById(R.id.txtNever);
        txtNever.setVisibility(View.VISIBLE);
        // Covers both dialog creation and window styling. If create throws, the stack trace is
        // printed and the field keeps its previous value.
        try {
            activityGpsTools.permissionDialog = builder.create();
            if (activityGpsTools.permissionDialog.getWindow() != null) {
                // Colour 0 is fully transparent. The InsetDrawable shrinks that background by 20
                // pixels on every side, so the custom layout sits with a margin and draws its own
                // look.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 20);
                activityGpsTools.permissionDialog.getWindow().setBackgroundDrawable(insetDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Toggles: a dialog already showing is dismissed, otherwise the dialog is shown.
        if (activityGpsTools.permissionDialog != null && activityGpsTools.permissionDialog.isShowing()) {
            activityGpsTools.permissionDialog.dismiss();
        } else {
            if (activityGpsTools.permissionDialog != null) {
                activityGpsTools.permissionDialog.show();
            }
        }
        // The views are filled after show(); they belong to the dialog's content view, so the
        // changes still appear.
        img.setImageDrawable(activityGpsTools.getDrawable(R.drawable.ic_contact_permission_new));
        title.setText("Location Permission");
        desc.setText(permissionText);

        // The exit icon and the allow button each get a listener holding the activity; the allow
        // listener also gets the screen tag.
        exit.setOnClickListener(new DismissClickListener(activityGpsTools));
        allow.setOnClickListener(new PermissionClickListener(activityGpsTools, whichClicked));

    }

    /**
     * Builds a plain two-button prompt. For permission "location" the message reads "Please allow
     * location permission so that app can work properly." The Re-try listener receives both the
     * permission name and the screen tag.
     */
    public final void showPermissionRequest(String permission, String whichClicked) {
        String message = "Please allow " + permission + " permission so that app can work properly.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Request");
        builder.setMessage(message);
        LocationPermissionDialogListener locationPermissionDialogListener = new LocationPermissionDialogListener(this, permission, whichClicked);
        builder.setPositiveButton("Re-try", locationPermissionDialogListener);
        DialogDismissListener dialogDismissListener = new DialogDismissListener(this);
        builder.setNegativeButton("Cancel", dialogDismissListener);
        // Stored in the field before showing so onDestroy can dismiss it if the activity goes away
        // while it is open.
        requestDialog = builder.create();
        requestDialog.show();
    }
}
