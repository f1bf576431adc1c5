/*
 * Restores the call announcer's settings from the "SpeakCallerName" preferences, then attaches
 * listeners that write each change back. Every control is set before its listener is attached. The
 * flash switch asks for the camera and is unchecked again if that is denied. The chosen list is
 * shown through a DatabaseViewModel observer, and both ticks in the list and contacts picked from
 * the phone go through onSelectionChanged to insert or clear a row. Two Handlers run the Do Not
 * Disturb poll and the prefix preview, and onDestroy removes their callbacks, shuts down both
 * speech engines and releases the ad.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.announcer.AdLoadListener;
import app.announcer.AnnounceDelayListener;
import app.announcer.AnnounceRepeatListener;
import app.announcer.CloseClickListener;
import app.announcer.LayoutToggleListener;
import app.announcer.NativeAdPopulator;
import app.announcer.RadioGroupToggleListener;
import app.announcer.RadioOptionOneListener;
import app.announcer.RadioOptionTwoListener;
import app.announcer.RadioOptionZeroListener;
import app.announcer.RelativeLayoutToggleListener;
import app.announcer.SavePrefixClickListener;
import app.announcer.SilentModeListener;
import app.announcer.SpeakClickListener;
import app.announcer.VibrateModeListener;
import app.announcer.list.AnnouncerListAdapter;
import app.autostart.dialog.SettingsMenuBuilder;
import app.blocker.model.ContactInfo;
import app.utils.AppUtils;
import app.zenlabex.repository.DatabaseViewModel;

/**
 * Call announcer screen: the switches, the prefix and whom to announce, all kept in the
 * "SpeakCallerName" preferences that the call services read.
 */
public class ActivityCallAnnouncer_easydevsol extends AppCompatActivity {
    /**
     * PICK_CONTACT tags the contact picker result and CAMERA_PERMISSION the camera request; they
     * arrive in separate callbacks.
     */
    public static final int PICK_CONTACT = 11;
    public static final int CAMERA_PERMISSION = 12;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public FrameLayout adContainer;
    public TextView adPlaceText;
    public NativeAd nativeAd;
    public SwitchCompat silentModeSwitch;
    public SwitchCompat flashSwitch;
    /**
     * silentModeHandler runs silentModeChecker and speakHandler runs speakRunnable; onDestroy
     * removes both.
     */
    public Handler silentModeHandler;
    public Handler speakHandler;
    public NotificationManager notificationManager;
    public EditText prefixEditText;
    /**
     * tts speaks the prefix preview; resumeTts is created in onResume only below Android P.
     */
    public TextToSpeech tts;
    public TextToSpeech resumeTts;

    // Polls until Do Not Disturb access is granted, then saves the silent-mode choice.
    public final Runnable silentModeChecker = new Runnable() {
        @Override
        public void run() {
            // Once access is granted it saves silent mode on and stops reposting, showing the
            // media guide only the first time.
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                preferences.edit().putBoolean("AnnouncewhileSilentMode", true).apply();
                if (!preferences.getBoolean("isMediaAlreadyShownCall", false)) {
                    showMediaGuide();
                }
            } else {
                // Reposts itself every 500 ms, so polling continues until access is granted or
                // onDestroy removes it.
                silentModeHandler.postDelayed(this, 500L);
            }
        }
    };

    // Speaks the prefix preview once tts is ready.
    public final Runnable speakRunnable = new Runnable() {
        @Override
        public void run() {
            // With the prefix "Mom" this speaks "Mom is calling you"; QUEUE_FLUSH drops anything
            // still being spoken first.
            tts.speak(prefixEditText.getText().toString() + " is calling you", TextToSpeech.QUEUE_FLUSH, null);
        }
    };

    /** Told by the chosen list when a row is ticked or unticked. */
    public interface SelectionCallback extends AnnouncerListAdapter.SelectionListener {
        void onSelectionChanged(List<ContactInfo> items, boolean changed, int position, boolean checked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_announcer);
        // Mode 0 is MODE_PRIVATE, and this is the same file the home screen writes its announcer
        // flags to.
        preferences = getSharedPreferences("SpeakCallerName", 0);
        preferencesEditor = preferences.edit();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Both handlers bind to the looper of the thread running onCreate, the main thread.
        silentModeHandler = new Handler();
        speakHandler = new Handler();

        // AdLoadListener needs both views before the first callback arrives.
        adContainer = findViewById(R.id.f2_adplaceholder);
        adPlaceText = findViewById(R.id.adPlaceText);
        new AdLoader.Builder(this, getString(R.string.native_advance_id))
                .forNativeAd(new NativeAdPopulator(this))
                .withAdListener(new AdLoadListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

        findViewById(R.id.img_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.img_menu).setOnClickListener(v ->
                MaterialPopupMenuBuilderKt.popupMenu(new SettingsMenuBuilder(this)).show(this, v));

        // The switches show the saved values before their listeners are attached, so restoring
        // them writes nothing.
        SwitchCompat delaySwitch = findViewById(R.id.announce_delay);
        SwitchCompat repeatSwitch = findViewById(R.id.announce_repeat);
        SwitchCompat vibrateSwitch = findViewById(R.id.announce_vibrate_mode);
        silentModeSwitch = findViewById(R.id.silent_mode_announce);
        delaySwitch.setChecked(preferences.getBoolean("AnnounceDelay", false));
        repeatSwitch.setChecked(preferences.getBoolean("AnnounceRepeat", false));
        vibrateSwitch.setChecked(preferences.getBoolean("AnnouncewhileVibrateMode", false));
        silentModeSwitch.setChecked(preferences.getBoolean("AnnouncewhileSilentMode", false));
        delaySwitch.setOnCheckedChangeListener(new AnnounceDelayListener(this));
        repeatSwitch.setOnCheckedChangeListener(new AnnounceRepeatListener(this));
        vibrateSwitch.setOnCheckedChangeListener(new VibrateModeListener(this));
        silentModeSwitch.setOnCheckedChangeListener(new SilentModeListener(this));
        // Flash alert: the call services blink the torch, which needs the camera permission.
        flashSwitch = findViewById(R.id.flash_alert);
        flashSwitch.setChecked(preferences.getBoolean("flashAlertCaller", false));
        flashSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // The flag is saved before the permission is asked; if the camera is denied,
            // onRequestPermissionsResult unchecks the switch, which runs this listener again and
            // saves false.
            preferences.edit().putBoolean("flashAlertCaller", isChecked).apply();
            if (isChecked && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            }
        });

        // Prefix: a collapsing section with the text, its spoken test and save.
        LinearLayout prefixLayout = findViewById(R.id.button_layout);
        TextView prefixHeader = findViewById(R.id.image_tv);
        prefixEditText = findViewById(R.id.prefix_ET);
        // A missing prefix reads as null and leaves the field empty.
        prefixEditText.setText(preferences.getString("prefixText", null));
        findViewById(R.id.layout_prefix).setOnClickListener(new LayoutToggleListener(this, prefixLayout, prefixHeader));
        findViewById(R.id.test_prefix_btn).setOnClickListener(new SpeakClickListener(this));
        findViewById(R.id.save_prefix_btn).setOnClickListener(new SavePrefixClickListener(this, prefixLayout));

        // Whom to announce: 0 all callers, 1 the chosen list, 2 numbers not in contacts.
        RadioGroup announceGroup = findViewById(R.id.radio_group_announce);
        RadioButton allRadio = findViewById(R.id.radio_all);
        RadioButton listRadio = findViewById(R.id.radio_list);
        RadioButton unknownRadio = findViewById(R.id.radio_unknown);
        // Any saved value outside 0 to 2 leaves all three buttons unchecked.
        int announcerList = preferences.getInt("AnnouncerList", 0);
        allRadio.setChecked(announcerList == 0);
        listRadio.setChecked(announcerList == 1);
        unknownRadio.setChecked(announcerList == 2);
        // Each listener receives the other two buttons and is attached only after restoring, so
        // the saved choice is not written back.
        allRadio.setOnCheckedChangeListener(new RadioOptionZeroListener(this, listRadio, unknownRadio));
        listRadio.setOnCheckedChangeListener(new RadioOptionOneListener(this, allRadio, unknownRadio));
        unknownRadio.setOnCheckedChangeListener(new RadioOptionTwoListener(this, allRadio, listRadio));
        findViewById(R.id.txt_announce_whom).setOnClickListener(new RadioGroupToggleListener(this, announceGroup, findViewById(R.id.txt_announce_whom)));

        // The chosen list: the rows of tbl_announcerlist; a contact picked from the phone is added.
        RelativeLayout listLayout = findViewById(R.id.layout_chosen_list);
        findViewById(R.id.txt_chosen_list).setOnClickListener(new RelativeLayoutToggleListener(this, listLayout, findViewById(R.id.txt_chosen_list)));
        RecyclerView recyclerView = findViewById(R.id.rv_announcer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AnnouncerListAdapter adapter = new AnnouncerListAdapter(this);
        // The method reference is typed as SelectionCallback, so every tick or untick in the
        // adapter reaches onSelectionChanged.
        adapter.listener = (SelectionCallback) this::onSelectionChanged;
        recyclerView.setAdapter(adapter);
        // The observer follows this activity's lifecycle; each change replaces the adapter's whole
        // list and redraws every row.
        new ViewModelProvider(this).get(DatabaseViewModel.class).callHistory.observe(this, items -> {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        });
        // Picking from phone rows rather than whole contacts makes the result URI point at a
        // single number.
        findViewById(R.id.btn_add_contact).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT));
    }

    /** A ticked row is kept in tbl_announcerlist; an unticked one leaves it. */
    public void onSelectionChanged(List<ContactInfo> items, boolean changed, int position, boolean checked) {
        // ViewModelProvider returns the instance scoped to this activity, the same one whose list
        // onCreate observes.
        DatabaseViewModel viewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);
        if (checked) {
            // Only the row at position is written; changed is not read.
            new DatabaseViewModel.InsertTask(new WeakReference<>(viewModel.dao), new WeakReference<>(viewModel)).execute(new ContactInfo[]{items.get(position)});
        } else {
            new DatabaseViewModel.ClearTask(new WeakReference<>(viewModel.dao), new WeakReference<>(viewModel)).execute(new ContactInfo[]{items.get(position)});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            // try-with-resources closes the cursor on every exit, including the early return for
            // an invalid number.
            try (Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The announcer list keeps the row id in name, the name in number and the
                    // phone number in code, as "+<country code><national number>", the form the
                    // call services look the caller up in; parsed as the blocker's contact pick does.
                    String number = AppUtils.globalNumber(cursor.getString(1));
                    // A number that globalNumber cannot turn into the global form is rejected
                    // without touching the list.
                    if (number == null) {
                        Toast.makeText(this, "Invalid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ContactInfo contact = new ContactInfo(number, cursor.getString(0), number);
                    contact.checked = true;
                    contact.selected = true;
                    // Reuses the tick path with a one-item list and position 0, so a picked
                    // contact is inserted exactly as a ticked row is.
                    onSelectionChanged(Collections.singletonList(contact), true, 0, true);
                }
            }
        }
    }

    /** A denied camera turns the flash alert off again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, from an interrupted request, also counts as denied.
        if (requestCode == CAMERA_PERMISSION && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            flashSwitch.setChecked(false);
        }
    }

    /** Shows once how to keep the media volume up so the announcement is heard in silent mode. */
    public void showMediaGuide() {
        // The flag is saved before the dialog shows, so silentModeChecker never shows the guide a
        // second time.
        preferences.edit().putBoolean("isMediaAlreadyShownCall", true).apply();
        View view = getLayoutInflater().inflate(R.layout.layout_media_guide_call, null);
        AlertDialog mediaDialog = new AlertDialog.Builder(this).setView(view).create();
        // mediaDialog is effectively final, so the button's lambda can capture it and dismiss it.
        view.findViewById(R.id.btnDismiss).setOnClickListener(v -> mediaDialog.dismiss());
        mediaDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview below Android P speaks through this engine.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && resumeTts == null) {
            // Created once; the null check keeps later resumes from making a new engine, and no
            // init listener is passed.
            resumeTts = new TextToSpeech(this, null);
        }
    }

    @Override
    public void onDestroy() {
        // Pending poll and preview runs are removed so neither fires after the activity is gone.
        silentModeHandler.removeCallbacks(silentModeChecker);
        speakHandler.removeCallbacks(speakRunnable);
        // Shutdown releases each speech engine; tts stays null if no preview was ever set up.
        if (tts != null) {
            tts.shutdown();
        }
        if (resumeTts != null) {
            resumeTts.shutdown();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
