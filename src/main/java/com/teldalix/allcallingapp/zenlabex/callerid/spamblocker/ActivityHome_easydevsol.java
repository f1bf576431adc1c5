/*
 * Builds the home screen from six feature switches, their status texts, the entries to the feature
 * screens and the ads. Each switch shows its saved state in onCreate. Turning a switch on writes
 * its preference through saveFeature, and for the two announcer switches also starts or signals
 * the announcer service. It then lets askNeeds walk the feature's needs in order, showing one
 * dialog for the first missing permission, overlay or notification access. Permission results come
 * back in onRequestPermissionsResult, which either calls askNeeds again for the same feature or
 * unchecks its switch, so the chain repeats until all are granted. Only then come the
 * default-phone-app check and the vendor autostart guide.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.CallerID.ActivityCallerID_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.BatteryAnnounceService_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.SMSAnnouncer_Service;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.ActivityGpsTools;

import java.util.ArrayList;

import app.home.dialogs.AutoEnabledPageListener;
import app.home.dialogs.OppoGuideScrollRunnable;
import app.home.dialogs.AutoScrollRunnable;
import app.home.dialogs.AutostartDialogListener;
import app.home.dialogs.BannerAdListener;
import app.home.dialogs.DeactivateDialogClickListener;
import app.home.dialogs.DeactivateFeatureClickListener;
import app.home.dialogs.DismissDialogClickListener;
import app.home.dialogs.DismissDialogListener;
import app.home.dialogs.DismissAutoStartDialogListener;
import app.home.dialogs.DismissLockScreenListener;
import app.home.dialogs.EnableAndOpenHuaweiListener;
import app.home.dialogs.HuaweiAutostartOpenListener;
import app.home.dialogs.InterstitialAdCallback;
import app.home.dialogs.LoadPrivacyTextRunnable;
import app.home.dialogs.LockScreenDialogListener;
import app.home.dialogs.LockScreenPageListener;
import app.home.dialogs.ManufacturerAutostartListener;
import app.home.dialogs.NativeAdLoadedListener;
import app.home.dialogs.OpenNotificationAccessClickListener;
import app.home.dialogs.OpenNotificationAccessDialogClickListener;
import app.home.dialogs.PermissionClickListener;
import app.home.dialogs.RequestLocationPermissionClickListener;
import app.home.dialogs.ResetStatusDialogClickListener;
import app.home.dialogs.ShowAgainCheckListener;
import app.home.dialogs.ShowAgainSwitchListener;
import app.home.dialogs.ShowAgainToggleListener;
import app.intro.model.Slide;
import app.intro.slider.SliderAdapter;
import me.relex.circleindicator.CircleIndicator;

/**
 * Home: one switch per feature with its Active/Deactive text, the entries to the feature screens,
 * the native ad and the privacy text. Switches: 1 call announcer, 2 SMS and WhatsApp announcer,
 * 3 call blocker, 4 colour call screen, 5 battery announcer, 6 call recorder.
 */
public class ActivityHome_easydevsol extends AppCompatActivity {
    /**
     * askOverlay sets overlayDialog, askNotificationAccess sets notificationAccessDialog, and
     * showVendorGuide sets popupDialog, lockScreenDialog and autoStartDialog; each field keeps
     * only the latest dialog of its kind, and a newer one replaces the reference without
     * dismissing the old.
     */
    public AlertDialog xiaomiAutostartDialog;
    public AlertDialog autoStartDialog;
    public AlertDialog lockScreenDialog;
    public AlertDialog notificationAccessDialog;
    public AlertDialog popupDialog;
    public AlertDialog overlayDialog;
    /** Which switch asked for the overlay: 1 third, 2 fourth, 3 fifth, 4 first. */
    public int overlaySwitch;
    /** The screen to open after the interstitial: 1 colour call screen, 2 call announcer. */
    public int featureCode;
    /**
     * Released in onDestroy when set.
     */
    public NativeAd nativeAd;
    /**
     * Set by InterstitialLoadCallback when an ad loads, and cleared to null when loading fails or
     * handleAdDismissed runs; openWithInterstitial never reads it, so each entry tap loads a fresh
     * ad.
     */
    public InterstitialAd interstitialAd;
    public StringBuilder privacyBuilder = new StringBuilder();
    public TextView privacyText;
    /**
     * askNeeds reads "showAgain" from guidePrefs with a default of true, so the vendor guide keeps
     * appearing until that key is saved as false; callPrefs holds the call, SMS, WhatsApp and
     * battery announcer flags that the switches and updateAnnouncer read and write.
     */
    public SharedPreferences guidePrefs;
    public SharedPreferences autoStartPrefs;
    public SharedPreferences callPrefs;
    /**
     * Created in onCreate right after setContentView, because its lookups search the content view
     * and would find nothing before it is set.
     */
    public HomeBinding binding;

    /** The views of activity_home that the dialogs and ad listeners reach. */
    public static final class HomeBinding {
        public final FrameLayout nativeAdContainer;
        public final View adPlaceholder;
        public final SwitchCompat firstSwitch, secondSwitch, thirdSwitch, fourthSwitch, fifthSwitch, sixthSwitch;
        public final TextView firstStatusText, secondStatusText, thirdStatusText, fourthStatusText, fifthStatusText, sixthStatusText;

        /**
         * Each lookup searches the activity's current layout, so this must run after
         * setContentView; an id absent from the layout leaves its field null.
         */
        HomeBinding(AppCompatActivity a) {
            nativeAdContainer = a.findViewById(R.id.nativeAdContainer);
            adPlaceholder = a.findViewById(R.id.adPlaceholder);
            firstSwitch = a.findViewById(R.id.firstSwitch);
            secondSwitch = a.findViewById(R.id.secondSwitch);
            thirdSwitch = a.findViewById(R.id.thirdSwitch);
            fourthSwitch = a.findViewById(R.id.fourthSwitch);
            fifthSwitch = a.findViewById(R.id.fifthSwitch);
            sixthSwitch = a.findViewById(R.id.sixthSwitch);
            firstStatusText = a.findViewById(R.id.firstStatusText);
            secondStatusText = a.findViewById(R.id.secondStatusText);
            thirdStatusText = a.findViewById(R.id.thirdStatusText);
            fourthStatusText = a.findViewById(R.id.fourthStatusText);
            fifthStatusText = a.findViewById(R.id.fifthStatusText);
            sixthStatusText = a.findViewById(R.id.sixthStatusText);
        }
    }

    /** Keeps the loaded interstitial in home; its content callback opens the screen featureCode names. */
    public static class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final ActivityHome_easydevsol home;

        public InterstitialLoadCallback(ActivityHome_easydevsol home) {
            this.home = home;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The full-screen callback is attached before show so it receives the ad's events; the
            // ad is shown as soon as it arrives, with no wait for another tap.
            home.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
            interstitialAd.show(home);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // A failed load runs the dismissed path directly, so the tapped screen still opens
            // just as it would after a closed ad.
            home.interstitialAd = null;
            new InterstitialAdCallback(this).onAdDismissedFullScreenContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        binding = new HomeBinding(this);
        privacyText = findViewById(R.id.txt_privacy);
        guidePrefs = getSharedPreferences("prefGuide", MODE_PRIVATE);
        autoStartPrefs = getSharedPreferences("AutoStart", MODE_PRIVATE);
        callPrefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);

        // Each switch is restored from its saved flag before its listener exists; the SMS switch
        // counts as on if any of its four flags is true, so a saved smscontent of true alone shows
        // it Active, even though turning the switch on never writes smscontent.
        bindSwitch(binding.firstSwitch, binding.firstStatusText, 1, callPrefs.getBoolean("call", false));
        bindSwitch(binding.secondSwitch, binding.secondStatusText, 2, callPrefs.getBoolean("sms", false) || callPrefs.getBoolean("smscontent", false)
                || callPrefs.getBoolean("whatsAppSenderName", false) || callPrefs.getBoolean("whatsAppMessageContent", false));
        // The blocker, colour call screen and recorder each keep their flag as "isEnabled" in
        // their own preference file, so the shared key name does not collide.
        bindSwitch(binding.thirdSwitch, binding.thirdStatusText, 3, getSharedPreferences("prefBlocker", MODE_PRIVATE).getBoolean("isEnabled", false));
        bindSwitch(binding.fourthSwitch, binding.fourthStatusText, 4, getSharedPreferences("prefZenlaBex", MODE_PRIVATE).getBoolean("isEnabled", false));
        bindSwitch(binding.fifthSwitch, binding.fifthStatusText, 5, callPrefs.getBoolean("isBatteryAnnounce", false));
        bindSwitch(binding.sixthSwitch, binding.sixthStatusText, 6, getSharedPreferences("prefRecorder", MODE_PRIVATE).getBoolean("isEnabled", false));

        // Entries to the feature screens. GPS tools asks for location first; the result opens the
        // screen (request code 123). The call announcer and the colour call screen open after the
        // interstitial.
        findViewById(R.id.entryGpsTools).setOnClickListener(new RequestLocationPermissionClickListener(this));
        findViewById(R.id.entryCallAnnouncer).setOnClickListener(v -> openWithInterstitial(2));
        findViewById(R.id.entryCallBlocker).setOnClickListener(v -> startActivity(new Intent(this, ActivityCallBlocker_easydevsol.class)));
        findViewById(R.id.entrySmsAnnouncer).setOnClickListener(v -> startActivity(new Intent(this, com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol.class)));
        findViewById(R.id.entryBatteryAnnouncer).setOnClickListener(v -> startActivity(new Intent(this, com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityBatteryAnnouncer_easydevsol.class)));
        findViewById(R.id.entryCallerId).setOnClickListener(v -> startActivity(new Intent(this, ActivityCallerID_easydevsol.class)));
        findViewById(R.id.entryCallRecorder).setOnClickListener(v -> startActivity(new Intent(this, com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.ActivityCallRecorder_easydevsol.class)));
        findViewById(R.id.entryColorCallScreen).setOnClickListener(v -> openWithInterstitial(1));

        // The native ad loads asynchronously; NativeAdLoadedListener and BannerAdListener receive
        // the outcome and get this activity to work on.
        new AdLoader.Builder(this, getString(R.string.native_advance_id))
                .forNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new BannerAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

        // The privacy text is built on a separate thread, so onCreate returns without waiting for
        // it.
        new Thread(new LoadPrivacyTextRunnable(this)).start();
    }

    /**
     * Shows the interstitial before the screen featureCode names; with no ad the callback opens it
     * at once.
     */
    public void openWithInterstitial(int code) {
        // featureCode is written before the load starts, because the screen is chosen from it only
        // after the ad finishes or fails; a second tap before then overwrites it, so the later
        // entry wins.
        featureCode = code;
        InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    public void handleAdDismissed() {
        // Drops the reference to an ad that has been shown; nothing here reuses it, since every
        // entry tap loads a new one.
        interstitialAd = null;
    }

    private void bindSwitch(SwitchCompat featureSwitch, TextView status, int feature, boolean on) {
        // setChecked runs before the listener is set, so restoring the saved state writes no
        // preference and opens no dialog.
        featureSwitch.setChecked(on);
        status.setText(on ? "Active" : "Deactive");
        // This listener also runs when the code unchecks a switch, as onRequestPermissionsResult
        // does on a denial, so that path saves false as well.
        featureSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            saveFeature(feature, isChecked);
            status.setText(isChecked ? "Active" : "Deactive");
            // Only turning a switch on checks its needs; turning it off just saves the flag and
            // updates the text.
            if (isChecked) {
                askNeeds(feature);
            }
        });
    }

    /** Writes the preference that the feature's service reads. */
    private void saveFeature(int feature, boolean on) {
        // Features 1 to 5 map to their own keys; every other value, 6 included, lands in the
        // recorder's preference.
        switch (feature) {
            case 1:
                callPrefs.edit().putBoolean("call", on).apply();
                break;
            case 2:
                // When turned on, the SMS switch sets sms and both WhatsApp keys but leaves
                // smscontent as it was; when turned off, it clears all four, so the OR in onCreate
                // reads the switch as off on the next start.
                SharedPreferences.Editor editor = callPrefs.edit().putBoolean("sms", on).putBoolean("whatsAppSenderName", on).putBoolean("whatsAppMessageContent", on);
                if (!on) {
                    editor.putBoolean("smscontent", false);
                }
                editor.apply();
                // Runs after apply because apply updates the in-memory preferences at once, so
                // updateAnnouncer already sees the new values when it checks which announcers
                // remain on.
                updateAnnouncer(feature, on);
                break;
            case 3:
                getSharedPreferences("prefBlocker", MODE_PRIVATE).edit().putBoolean("isEnabled", on).apply();
                break;
            case 4:
                getSharedPreferences("prefZenlaBex", MODE_PRIVATE).edit().putBoolean("isEnabled", on).apply();
                break;
            case 5:
                // Turning battery announcing on also turns on batteryFullSpeak, and turning it off
                // clears both.
                callPrefs.edit().putBoolean("isBatteryAnnounce", on).putBoolean("batteryFullSpeak", on).apply();
                updateAnnouncer(feature, on);
                break;
            default:
                getSharedPreferences("prefRecorder", MODE_PRIVATE).edit().putBoolean("isEnabled", on).apply();
        }
    }

    /**
     * From API 26 the SMS, WhatsApp and battery announcers run in SMSAnnouncer_Service; below 26
     * battery announcing runs in BatteryAnnounceService_easydevsol. Each is started and stopped as
     * its own screen does it.
     */
    private void updateAnnouncer(int feature, boolean on) {
        // Below API 26 only the battery switch acts here, starting or stopping its own service
        // directly; the SMS switch changes no service.
        if (Build.VERSION.SDK_INT < 26) {
            if (feature == 5) {
                Intent battery = new Intent(this, BatteryAnnounceService_easydevsol.class);
                if (on) {
                    startService(battery);
                } else {
                    stopService(battery);
                }
            }
            return;
        }
        Intent intent = new Intent(this, SMSAnnouncer_Service.class);
        if (on) {
            // Turning on sends no extra for the SMS switch and "startBattery" for the battery
            // switch, both through startForegroundService.
            if (feature == 5) {
                intent.putExtra("events", "startBattery");
            }
        } else if (callPrefs.getBoolean("whatsAppSenderName", false) || callPrefs.getBoolean("whatsAppMessageContent", false) || callPrefs.getBoolean("sms", false)
                || callPrefs.getBoolean("smscontent", false) || callPrefs.getBoolean("isBatteryAnnounce", false)) {
            // Reached when one announcer is turned off while another is still on. saveFeature has
            // already cleared this switch's keys, so the check sees only the other feature's
            // flags. Switching SMS off with battery on changes nothing, while switching battery
            // off with SMS still on sends "unregister".
            if (feature != 5) {
                return;
            }
            intent.putExtra("events", "unregister");
        } else {
            // No announcer flag is left true, so the service is told to stop; for example, turning
            // battery off while every SMS and WhatsApp key is false ends here.
            intent.putExtra("events", "stop");
        }
        startForegroundService(intent);
    }

    /**
     * Asks for the first thing the feature still lacks; once it has all, shows the vendor guide
     * unless the user chose not to see it again.
     */
    public void askNeeds(int feature) {
        boolean ready;
        switch (feature) {
            case 1:
                // Each chain uses &&, so it stops at the first missing need: that ask shows its
                // dialog and returns false, and nothing after it is checked. For the call
                // announcer with phone state granted but contacts not, only the contacts dialog
                // appears and the overlay is not asked yet.
                ready = askPermission(Manifest.permission.READ_PHONE_STATE, "call", "call_announcer")
                        && askPermission(Manifest.permission.READ_CONTACTS, "contact", "contact_announcer") && askOverlay(4);
                break;
            case 2:
                // The SMS and WhatsApp announcer needs only notification access, and the battery
                // announcer needs only the overlay.
                ready = askNotificationAccess(2);
                break;
            case 3:
                ready = askPermission(Manifest.permission.READ_PHONE_STATE, "call", "call_blocker")
                        && askPermission(Manifest.permission.READ_CONTACTS, "contact", "contact_blocker") && askOverlay(1);
                break;
            case 4:
                ready = askPermission(Manifest.permission.READ_PHONE_STATE, "call", "call_zenlabex")
                        && askPermission(Manifest.permission.READ_CONTACTS, "contact", "contact_zenlabex") && askOverlay(2);
                break;
            case 5:
                ready = askOverlay(3);
                break;
            default:
                // Any other feature value, the recorder among them, needs four runtime permissions
                // and then notification access.
                ready = askPermission(Manifest.permission.READ_PHONE_STATE, "call", "call_recorder")
                        && askPermission(Manifest.permission.READ_CONTACTS, "contact", "contact_recorder")
                        && askPermission(Manifest.permission.RECORD_AUDIO, "record", "record")
                        && askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "storage", "storage") && askNotificationAccess(6);
        }
        // From API 28 the call features work through the call screening service, which binds only
        // for the default phone app.
        if (ready && feature != 2 && feature != 5 && Build.VERSION.SDK_INT >= 28
                && !getPackageName().equals(((TelecomManager) getSystemService(TELECOM_SERVICE)).getDefaultDialerPackage())) {
            // Clearing ready keeps the vendor guide hidden, so on API 28 and above the guide
            // appears only once the app is the default phone app.
            ready = false;
            new AlertDialog.Builder(this).setMessage("Set Caller App as the default phone app, so it can screen incoming calls.")
                    .setPositiveButton("Allow", new PermissionClickListener(this, "call", "call_default"))
                    .setNegativeButton("Cancel", new DismissDialogListener(this)).show();
        }
        // showAgain defaults to true, so the guide follows every fully granted switch-on until the
        // key is saved as false.
        if (ready && guidePrefs.getBoolean("showAgain", true)) {
            showVendorGuide();
        }
    }

    private boolean askPermission(String permission, String action, String key) {
        // Returns true only for a permission already granted; otherwise it shows a dialog whose
        // Allow button passes action and key to PermissionClickListener and returns false, leaving
        // the rest of the chain for when the result arrives.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The message names the permission from its constant:
        // "android.permission.READ_PHONE_STATE" keeps the part after the last dot,
        // "READ_PHONE_STATE", then turns underscores into spaces and lowercases it to "read phone
        // state".
        new AlertDialog.Builder(this)
                .setMessage("This feature needs the " + permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ').toLowerCase() + " permission to work.")
                .setPositiveButton("Allow", new PermissionClickListener(this, action, key))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .show();
        return false;
    }

    private boolean askOverlay(int switchCode) {
        // Below API 23 overlay drawing is granted at install, and Settings.canDrawOverlays only
        // exists from 23, so the version test must come first.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            return true;
        }
        // Set only when the dialog is shown, so it names the last switch that lacked the overlay.
        overlaySwitch = switchCode;
        View view = getLayoutInflater().inflate(R.layout.dialog_home_permission, null);
        ((TextView) view.findViewById(R.id.txtPermission)).setText("Allow Caller App to display over other apps, so it can show and announce incoming calls.");
        overlayDialog = showInset(view);
        view.findViewById(R.id.btnAllow).setOnClickListener(v -> {
            overlayDialog.dismiss();
            // The "package:" URI opens the overlay setting for this app rather than the full list.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new ResetStatusDialogClickListener(this));
        return false;
    }

    private boolean askNotificationAccess(int feature) {
        // Notification access counts as granted when this package is among the enabled
        // notification listener packages.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            return true;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_home_permission, null);
        ((TextView) view.findViewById(R.id.txtPermission)).setText("Allow Caller App notification access, so it can read who is messaging or calling.");
        notificationAccessDialog = showInset(view);
        // The SMS switch and the other caller, the recorder, use different listener pairs for
        // Allow and Cancel.
        if (feature == 2) {
            view.findViewById(R.id.btnAllow).setOnClickListener(new OpenNotificationAccessClickListener(this));
            view.findViewById(R.id.btnCancel).setOnClickListener(new DeactivateFeatureClickListener(this));
        } else {
            view.findViewById(R.id.btnAllow).setOnClickListener(new OpenNotificationAccessDialogClickListener(this));
            view.findViewById(R.id.btnCancel).setOnClickListener(new DeactivateDialogClickListener(this));
        }
        return false;
    }

    /** The vendor's autostart and lock-screen guide. */
    public void showVendorGuide() {
        // Manufacturer names are compared ignoring case: Xiaomi gets the autostart and
        // protected-apps dialog, Huawei from API 26 and OPPO get the slide guide, any other maker
        // except Samsung gets the autostart dialog, and Samsung gets nothing.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            View view = getLayoutInflater().inflate(R.layout.design_redmi_dialog, null);
            popupDialog = showInset(view);
            view.findViewById(R.id.imgexit).setOnClickListener(new DismissDialogClickListener(this));
            view.findViewById(R.id.layout_autostart).setOnClickListener(new AutostartDialogListener(this));
            view.findViewById(R.id.layout_protectedApps).setOnClickListener(new LockScreenDialogListener(this));
        } else if (("huawei".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 26) || "OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            boolean huawei = "huawei".equalsIgnoreCase(Build.MANUFACTURER);
            View view = getLayoutInflater().inflate(R.layout.design_showlockscreen, null);
            Button btnOpenSettings = view.findViewById(R.id.btnOpenSettings);
            CheckBox checkBox = view.findViewById(R.id.checkbox);
            ViewPager pager = view.findViewById(R.id.pager);
            CircleIndicator indicator = view.findViewById(R.id.indicator);
            // A one-element array lets the auto-scroll runnable and the page listener read and
            // change the same page index; a plain int would be copied into each separately.
            int[] pageIndex = {0};
            ArrayList<Slide> slides = new ArrayList<>();
            lockScreenDialog = showInset(view);
            view.findViewById(R.id.imgExit).setOnClickListener(new DismissLockScreenListener(this));
            if (huawei) {
                // Huawei shows two slides with a settings button, and OPPO shows three slides.
                slides.add(new Slide(R.drawable.imghuawei_teldalix, "Make sure \n Caller App disable", "You need to disable Caller App from protected apps for app to work properly"));
                slides.add(new Slide(R.drawable.imghuawei1_teldalix, "Enable All", "Make sure to all all of them."));
                btnOpenSettings.setOnClickListener(new EnableAndOpenHuaweiListener(this));
                checkBox.setOnCheckedChangeListener(new ShowAgainCheckListener(this));
            } else {
                slides.add(new Slide(R.drawable.oppo_1, "GO RECENTS", "When you drag three option will be shown in recent"));
                slides.add(new Slide(R.drawable.oppo_2, "GO RECENTS", "Go to recent and drag app from bottom to top"));
                slides.add(new Slide(R.drawable.oppo_3, "GO RECENTS", "Click lock icon and your app is pin in recent"));
                checkBox.setOnCheckedChangeListener(new ShowAgainSwitchListener(this));
            }
            pager.setAdapter(new SliderAdapter(this, slides));
            indicator.setViewPager(pager);
            if (huawei) {
                // Auto-scrolling starts three seconds after the dialog opens, on the looper of the
                // thread that created the Handler.
                new Handler().postDelayed(new AutoScrollRunnable(this, pageIndex, 2, pager), 3000);
                indicator.setOnPageChangeListener(new LockScreenPageListener(this, pageIndex, btnOpenSettings, checkBox));
            } else {
                new Handler().postDelayed(new OppoGuideScrollRunnable(this, pageIndex, 2, pager), 3000);
                indicator.setOnPageChangeListener(new AutoEnabledPageListener(this, pageIndex, checkBox));
            }
        } else if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            View view = getLayoutInflater().inflate(R.layout.design_autostart, null);
            autoStartDialog = showInset(view);
            view.findViewById(R.id.imgExit).setOnClickListener(new DismissAutoStartDialogListener(this));
            ((CheckBox) view.findViewById(R.id.checkbox)).setOnCheckedChangeListener(new ShowAgainToggleListener(this));
            // Opens this app's details page in system settings, for makers without a dedicated
            // listener.
            Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
            // A Huawei below API 26 skips the slide branch and ends here, where its settings
            // button uses HuaweiAutostartOpenListener.
            view.findViewById(R.id.btnOpenSettings).setOnClickListener("huawei".equalsIgnoreCase(Build.MANUFACTURER)
                    ? new HuaweiAutostartOpenListener(this) : new ManufacturerAutostartListener(this, appSettings));
        }
    }

    private AlertDialog showInset(View view) {
        // The window background becomes a transparent drawable inset 20 pixels on each side, so
        // only the custom layout is drawn and it keeps a 20-pixel margin from the window edges.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // getWindow can be null, in which case the default background stays.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
        }
        // Shown before returning, so callers wire their buttons on a visible dialog and keep the
        // returned reference in their field.
        dialog.show();
        return dialog;
    }

    private SwitchCompat switchFor(int requestCode) {
        // Maps a request code by its tens digit: 1 to the first switch, 2 to the third, 4 to the
        // fourth and any other to the sixth. For example, 21 gives 2 and the call blocker switch,
        // while 31 gives 3 and falls to the recorder.
        switch (requestCode / 10) {
            case 1:
                return binding.firstSwitch;
            case 2:
                return binding.thirdSwitch;
            case 4:
                return binding.fourthSwitch;
            default:
                return binding.sixthSwitch;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which an interrupted request produces, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 123) {
            // GPS tools: its screen opens here when granted.
            if (granted) {
                startActivity(new Intent(this, ActivityGpsTools.class));
            }
            return;
        }
        // Only codes 11 to 42 belong to the switch permissions; anything else is ignored.
        if (requestCode < 11 || requestCode > 42) {
            return;
        }
        if (granted) {
            // A grant reruns askNeeds for the feature mapped by the tens digit, as in switchFor,
            // so its chain resumes at the next missing need; for example, 22 granted leads to
            // askNeeds(3).
            askNeeds(requestCode / 10 == 1 ? 1 : requestCode / 10 == 2 ? 3 : requestCode / 10 == 4 ? 4 : 6);
        } else {
            // Unchecking runs the switch's listener, which writes the preference off.
            switchFor(requestCode).setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the native ad before the activity goes.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
