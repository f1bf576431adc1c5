/*
 * Saves the folder name typed into the recorder settings dialog under recorderPath, shows a toast,
 * updates the on-screen path label, and then dismisses the dialog if it is still showing.
 */
package app.settings.tts;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityRecorderSettings_easydevsol;

public class SavePathClickListener implements View.OnClickListener {
    public final ActivityRecorderSettings_easydevsol settings;
    public final EditText pathInput;

    public SavePathClickListener(ActivityRecorderSettings_easydevsol settings, EditText pathInput) {
        this.settings = settings;
        this.pathInput = pathInput;
    }

    @Override
    public void onClick(View view) {
        String inputPath = pathInput.getText().toString();
        // Only empty input is refused; spaces or slashes are stored exactly as typed.
        if (inputPath.isEmpty()) {
            Toast.makeText(settings, "Enter Path", Toast.LENGTH_SHORT).show();
            return;
        }
        settings.preferences.edit().putString("recorderPath", inputPath).apply();
        Toast.makeText(settings, "Path Set Sucessfully", Toast.LENGTH_SHORT).show();
        // The label adds the fixed storage root to the stored name, so "Calls" shows as
        // "/storage/emulated/0/Calls" while preferences keep only "Calls".
        settings.binding.pathText.setText("/storage/emulated/0/" + inputPath);
        Dialog dialog = settings.dialog;
        if (dialog != null && dialog.isShowing()) {
            settings.dialog.dismiss();
        }
    }
}
