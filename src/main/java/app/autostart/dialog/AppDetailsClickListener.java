/*
 * Dialog button handler that opens this app's system App info page and then dismisses the dialog.
 * The target is a package: URI built from the Context's package name.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AppDetailsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public AppDetailsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when startActivity throws, since the exception is only printed.
        dialog.dismiss();
    }
}
