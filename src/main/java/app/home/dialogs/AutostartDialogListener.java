/*
 * Shows a dialog inflated from the autostart layout when its view is clicked, and attaches
 * AutostartDialogOpener to that layout's settings button.
 */
package app.home.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

/**
 * Each click builds a new autostart dialog and stores it in activity.xiaomiAutostartDialog,
 * replacing the earlier one.
 */
public class AutostartDialogListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public AutostartDialogListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.design_autostart, null);
        builder.setView(view);

        Button btnOpenAutoSettings = view.findViewById(R.id.btnOpenSettings);
        try {
            // If create throws, the exception is only printed and the field keeps the dialog it
            // held before, so the show-or-dismiss step below acts on that earlier dialog.
            activity.xiaomiAutostartDialog = builder.create();
            if (activity.xiaomiAutostartDialog.getWindow() != null) {
                // A transparent background inset by 20 pixels on every side lets the inflated
                // layout supply its own look and leaves a margin around it.
                activity.xiaomiAutostartDialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (activity.xiaomiAutostartDialog != null && activity.xiaomiAutostartDialog.isShowing()) {
            activity.xiaomiAutostartDialog.dismiss();
        } else if (activity.xiaomiAutostartDialog != null) {
            activity.xiaomiAutostartDialog.show();
        }

        // The button is taken from the inflated view, so it gets its listener even when creating
        // the dialog failed; clicks on it can only arrive after show.
        btnOpenAutoSettings.setOnClickListener(new AutostartDialogOpener(activity));
    }
}
