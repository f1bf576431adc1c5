package app.autostart.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog for a permission that is denied for good: Settings opens this app's details page,
 * where the permission can still be allowed; Cancel closes it.
 */
public final class PermissionSettingsDialog {

    public static AlertDialog create(Context context, String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Permission Request");
        builder.setMessage("Please allow " + permission + " permission from Settings so that app can work properly.");
        builder.setPositiveButton("Settings", new AppDetailsClickListener(context));
        builder.setNegativeButton("Cancel", new DialogDismissListener());
        return builder.create();
    }
}
