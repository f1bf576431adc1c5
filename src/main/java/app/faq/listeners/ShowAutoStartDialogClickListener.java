/*
 * On click, builds a dialog from the design_autostart layout and stores it in the activity's
 * guideDialog field. It gives the dialog a transparent background inset by 20 pixels and shows it,
 * then wires the dialog's btnOpenSettings button to MiuiAutostartClickListener. Every click
 * creates a fresh dialog and replaces the reference in guideDialog.
 */
package app.faq.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class ShowAutoStartDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public ShowAutoStartDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container, and the lint
        // warning for this is suppressed.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.design_autostart, null);

        builder.setView(dialogView);
        Button btnSettings = dialogView.findViewById(R.id.btnOpenSettings);
        try {
            activity.guideDialog = builder.create();
            if (activity.guideDialog.getWindow() != null) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                // Replaces the default window background with a transparent one, leaving a
                // 20-pixel margin around the content.
                InsetDrawable inset = new InsetDrawable(colorDrawable, 20);
                activity.guideDialog.getWindow().setBackgroundDrawable(inset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A freshly created dialog is not yet showing, so this normally shows it. Dismiss is
        // reached only if create failed and the field still refers to an earlier dialog that is
        // open.
        if (activity.guideDialog != null && activity.guideDialog.isShowing()) {
            activity.guideDialog.dismiss();
        } else {
            if (activity.guideDialog != null) activity.guideDialog.show();
        }
        // Attaching the listener after show works because click events are queued on the main
        // thread and cannot arrive before this handler returns.
        btnSettings.setOnClickListener(new MiuiAutostartClickListener(activity));
    }
}
