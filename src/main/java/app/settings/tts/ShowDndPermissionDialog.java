/*
 * Builds and shows the dialog asking the user to grant Do Not Disturb access. As a Runnable it can
 * be posted to a handler, and showing a dialog needs the UI thread. Enable goes to
 * DndPermissionClickListener and No to CancelDialogClickListener.
 */
package app.settings.tts;

import androidx.appcompat.app.AlertDialog;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

import java.util.Objects;

public class ShowDndPermissionDialog implements Runnable {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public ShowDndPermissionDialog(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        Objects.requireNonNull(settings);
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setMessage("Please enable Do not disturb permission for caller name announcer so we can adjust your volume settings as per your wish .");
        // Being cancelable lets the back key close the dialog without either button's listener
        // running.
        builder.setCancelable(true);
        DndPermissionClickListener dndListener = new DndPermissionClickListener(settings);
        builder.setPositiveButton("Enable", dndListener);
        CancelDialogClickListener cancelListener = new CancelDialogClickListener(settings);
        builder.setNegativeButton("No", cancelListener);
        builder.create().show();
    }
}
