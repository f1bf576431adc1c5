/*
 * bindSwitch ties each switch to one boolean key in the "recorderSettings" preferences: it loads
 * the saved value and writes every change at once, so the screen has no save button. The delay and
 * folder rows open a one-field dialog through showInputDialog. That dialog's save and close
 * buttons use helper listeners that receive this activity, and the dialog field holds the latest
 * dialog. Binding holds the two labels that show the saved delay and the saved folder.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityWhitelistCalls_easydevsol;

import app.settings.tts.ClearDelayClickListener;
import app.settings.tts.CloseDialogClickListener;
import app.settings.tts.DismissDialogClickListener;
import app.settings.tts.SaveDelayClickListener;
import app.settings.tts.SavePathClickListener;

/**
 * The options ServiceRecorder_easydevsol reads from "recorderSettings": which calls to record,
 * the notifications, speaker, 30-day delete, the start delay and the folder; and the whitelist.
 */
public class ActivityRecorderSettings_easydevsol extends AppCompatActivity {

    public SharedPreferences preferences;
    /**
     * The open input dialog; showInputDialog replaces it each time it runs.
     */
    public AlertDialog dialog;
    public Binding binding;

    /** The views the click listeners write to. */
    public static class Binding {
        public final TextView pathText;
        public final TextView delayText;

        public Binding(AppCompatActivity activity) {
            pathText = activity.findViewById(R.id.txt_path);
            delayText = activity.findViewById(R.id.txt_delay);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_settings);

        preferences = getSharedPreferences("recorderSettings", MODE_PRIVATE);
        binding = new Binding(this);

        // The defaults are the ones the service reads with.
        bindSwitch(R.id.switch_incoming, "isEnabledInCalls", true);
        bindSwitch(R.id.switch_outgoing, "isEnabledOutCalls", true);
        bindSwitch(R.id.switch_notification_incoming, "notification_incoming", true);
        bindSwitch(R.id.switch_notification_outgoing, "notification_outgoing", true);
        bindSwitch(R.id.switch_speaker, "speakerOn", false);
        // The key is "Delete" with a capital D; preference keys are case-sensitive, so anything
        // reading it must use the same spelling.
        bindSwitch(R.id.switch_delete, "Delete", true);

        // Only the folder name is stored, and the label adds a fixed storage path in front, e.g.
        // the default "CallerApp" shows as "/storage/emulated/0/CallerApp".
        binding.pathText.setText("/storage/emulated/0/" + preferences.getString("recorderPath", "CallerApp"));
        // The delay is stored as whole seconds in an int; the default 0 shows as "0 sec".
        binding.delayText.setText(preferences.getInt("recorderDelay", 0) + " sec");

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.layout_delay).setOnClickListener(v -> {
            View view = showInputDialog("Recording Delay (seconds)");
            EditText input = view.findViewById(R.id.edt_input);
            input.setText(String.valueOf(preferences.getInt("recorderDelay", 0)));
            view.findViewById(R.id.btn_save).setOnClickListener(new SaveDelayClickListener(this, input));
            view.findViewById(R.id.btn_close).setOnClickListener(new CloseDialogClickListener(this));
            // The label is read again from preferences whenever the dialog closes, however it
            // closes, so it shows whatever the save listener stored.
            dialog.setOnDismissListener(d -> binding.delayText.setText(preferences.getInt("recorderDelay", 0) + " sec"));
        });
        // ClearDelayClickListener receives the delay label directly, since no dialog is open when
        // it runs.
        findViewById(R.id.btn_clear_delay).setOnClickListener(new ClearDelayClickListener(this, binding.delayText));
        findViewById(R.id.layout_path).setOnClickListener(v -> {
            View view = showInputDialog("Recordings Folder");
            EditText input = view.findViewById(R.id.edt_input);
            // The field is filled with the stored folder name, not the full path shown in the
            // label.
            input.setText(preferences.getString("recorderPath", "CallerApp"));
            view.findViewById(R.id.btn_save).setOnClickListener(new SavePathClickListener(this, input));
            view.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(this));
        });
        findViewById(R.id.layout_whitelist).setOnClickListener(v ->
                startActivity(new Intent(this, ActivityWhitelistCalls_easydevsol.class)));
    }

    public void bindSwitch(int id, String key, boolean defaultValue) {
        SwitchCompat switchView = findViewById(id);
        switchView.setChecked(preferences.getBoolean(key, defaultValue));
        // Each toggle writes only its own key, and apply saves in the background without blocking.
        switchView.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean(key, checked).apply());
    }

    /** Shows the one-field dialog and gives its view. */
    public View showInputDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.dialog_recorder_setting, null);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        // Stored in dialog before it is shown, so that onCreate's handlers can attach a dismiss
        // listener to this same dialog.
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        return view;
    }
}
