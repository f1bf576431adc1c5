package app.settings.tts;

import androidx.appcompat.app.AlertController;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

import java.util.Objects;

/**
 * Builds and shows the do-not-disturb prompt. "Enable" is paired with the listener that opens
 * system settings, and "No" with one that only closes the dialog.
 */
public class ShowDndPermissionDialog implements Runnable {
    public final ActivityAnnouncerSettings_easydevsol settings;

    public ShowDndPermissionDialog(ActivityAnnouncerSettings_easydevsol settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        // Fails fast with a NullPointerException before any dialog is built.
        Objects.requireNonNull(settings);
        f.b.c.h_2.a builder = new f.b.c.h_2.a(settings);
        AlertController.b params = builder.a;
        params.g = "Please enable Do not disturb permission for caller name announcer so we can adjust your volume settings as per your wish .";
        params.l = true;
        DndPermissionClickListener dndListener = new DndPermissionClickListener(settings);
        params.h = "Enable";
        params.i = dndListener;
        CancelDialogClickListener cancelListener = new CancelDialogClickListener(settings);
        params.j = "No";
        params.k = cancelListener;
        builder.a().show();
    }
}
