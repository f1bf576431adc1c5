/*
 * Shows an FAQ screen of collapsible question and answer entries and, from one button, a settings
 * guide dialog chosen by device manufacturer. onCreate binds the views, hides some entries by SDK
 * level, picks the auto start answer text from Build.MANUFACTURER and wires every click listener.
 * Each button press builds a new dialog in one of six branches (Xiaomi, Huawei, OPPO, Infinix on
 * Oreo or later, Samsung, and the rest). The slide branches hand one shared one-element position
 * array to both a delayed auto-scroll runnable and a page-change listener. Dialogs are kept in
 * fields so onDestroy can dismiss them, and the "prefGuide" keys "showAgain", "isFirstTime" and
 * "autoEnabled" drive the checkbox state.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.autostart.dialog.AutoStartIntents;
import app.faq.listeners.AutoStartDefaultClickListener;
import app.faq.listeners.AutoStartSettingsClickListener;
import app.faq.listeners.ZenlaBexAutoScrollRunnable;
import app.faq.listeners.ZenlaBexPageChangeListener;
import app.faq.listeners.CheckBoxVisibilityPage2Listener;
import app.faq.listeners.DismissAutoStartDialogClickListener;
import app.faq.listeners.DismissProtectedAppsDialogClickListener;
import app.faq.listeners.DismissSecondDialogClickListener;
import app.faq.listeners.DismissShowLockScreenDialogClickListener;
import app.faq.listeners.FaqDialogDismissListener;
import app.faq.listeners.HuaweiSettingsClickListener;
import app.faq.listeners.HuaweiStartupClickListener;
import app.faq.listeners.InfinixLaunchClickListener;
import app.faq.listeners.OppoGuideScrollRunnable;
import app.faq.listeners.InfinixGuideScrollRunnable;
import app.faq.listeners.ShowAgainCheckListener;
import app.faq.listeners.OppoShowAgainCheckListener;
import app.faq.listeners.ShowAgainPreferenceListener;
import app.faq.listeners.ShowAutoStartDialogClickListener;
import app.faq.listeners.ShowProtectedAppsDialogClickListener;
import app.faq.listeners.TextIndicatorPage4Listener;
import app.faq.listeners.XiaomiShowLockClickListener;
import app.intro.slider.SliderAdapter;
import app.intro.model.Slide;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ActivityZenlaBexFaqs_easydevsol extends AppCompatActivity {

    public TextView btnAutoStart;

    /**
     * Each button press overwrites one of these, so a field only ever refers to the most recently
     * built dialog of its kind, which is the one onDestroy can dismiss.
     */
    public AlertDialog autoStartDialog, showLockScreenDialog, protectedAppsDialog;
    public ImageView backButton;
    public LinearLayout dialerLayout;

    /**
     * Nothing in this class assigns this dialog, so onDestroy's null check is what stops it from
     * being dismissed while it is still null.
     */
    public AlertDialog guideDialog;
    public SharedPreferences autoStartPrefs;
    /**
     * Only guidePrefs is read or written in this class; the other two preference files are opened
     * in onCreate and left for the listener classes that receive this activity.
     */
    public SharedPreferences guidePrefs, redmiPrefs;

    public TextView answer2Short, question2, answer2Complete;
    public TextView answer4Short, question4, answer4Complete, question5,answer5Complete,answer5Short;
    public TextView answer15Short, question15, answer15Complete, question7, answer7Short, answer7Complete;
    public LinearLayout question7Layout, buttonLayout;
    public final static int DEFAULT_INDEX = 0;



    /**
     * Ends the activity directly instead of calling super, the same as the back arrow listener set
     * in onCreate.
     */
    @Override
    public void onBackPressed() {
        ActivityZenlaBexFaqs_easydevsol.this.finish();
    }

    /**
     * All views and listeners are set up here in one pass; nothing runs until a question or the
     * auto start button is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_calling_faqs);



        backButton = findViewById(R.id.img_back);
        dialerLayout = findViewById(R.id.dialerLin);
        buttonLayout = findViewById(R.id.buttonlayout);

        // On API 23 (M) and later the dialer section is shown; below that it is GONE, so it takes
        // no layout space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialerLayout.setVisibility(View.VISIBLE);
        } else this.dialerLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityZenlaBexFaqs_easydevsol.this.finish();
            }
        });
        // MODE_PRIVATE keeps these three preference files readable only by this app's uid.
        autoStartPrefs = getSharedPreferences("AutoStart", Context.MODE_PRIVATE);
        redmiPrefs = getSharedPreferences("RedmiSettings", Context.MODE_PRIVATE);
        guidePrefs = getSharedPreferences("prefGuide", Context.MODE_PRIVATE);

        answer2Complete = findViewById(R.id.answer2Complete);
        answer2Short = findViewById(R.id.answer2Short);
        question2 = findViewById(R.id.question2);

        answer4Complete = findViewById(R.id.answer4Complete);
        answer4Short = findViewById(R.id.answer4Short);
        question4 = findViewById(R.id.question4);

        answer5Complete = findViewById(R.id.answer5Complete);
        answer5Short = findViewById(R.id.answer5Short);
        question5 = findViewById(R.id.question5);

        answer15Complete = findViewById(R.id.answer15Complete);
        answer15Short = findViewById(R.id.answer15Short);
        question15 = findViewById(R.id.question15);

        answer7Complete = findViewById(R.id.answer7Complete);
        answer7Short = findViewById(R.id.answer7Short);
        question7 = findViewById(R.id.question7);
        question7Layout = findViewById(R.id.layoutQuestion7);

        btnAutoStart = findViewById(R.id.btnAutoStart);

        // The comparison is strictly greater than O, so on API 26 itself the question 7 entry,
        // which holds the auto start button, stays hidden; it appears from API 27 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            question7Layout.setVisibility(View.VISIBLE);
        } else question7Layout.setVisibility(View.GONE);

        // equalsIgnoreCase lets "HUAWEI" or "Xiaomi" match however the vendor capitalises the
        // build string; any other manufacturer gets the generic "enabled" wording.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            answer7Complete.setText("You need to make sure that Auto start is disable from settings. You can turn it off from here :");
        } else if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            answer7Complete.setText("You need to make sure that Auto start and Show on Lock Screen permission (inside other permission) is enabled in settings. You can turn it on from here :");
        } else
            answer7Complete.setText("You need to make sure that Auto start is enabled from settings. You can turn it on from here :");


        // The manufacturer is checked again on every click, in the same order as the answer text
        // above, so the dialog always matches the wording the user just read.
        btnAutoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Xiaomi branch shows a menu with three rows (auto start, show on lock screen,
                // protected apps), and each row hands off to its own listener.
                if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                    //       Calling Builder.
                    final View gpsView = getLayoutInflater().inflate(R.layout.design_redmi_dialog, null);
                    //       get Inflator from (this) class.
                    builder.setView(gpsView);
                    final ImageView exitImg = gpsView.findViewById(R.id.imgexit);
                    final LinearLayout layout_autostart = gpsView.findViewById(R.id.layout_autostart);
                    final LinearLayout layout_show = gpsView.findViewById(R.id.layout_show);
                    final LinearLayout layout_protectedApps = gpsView.findViewById(R.id.layout_protectedApps);

                    try {
                        // create() sits inside the try so that a failure while building or styling
                        // the window is only logged; the null checks below then keep show() from
                        // running on a dialog that was never assigned.
                        autoStartDialog = builder.create();

                        autoStartDialog.setCancelable(true);
                        if (autoStartDialog.getWindow() != null) {
                            //           Set Background Transparent.
                            ColorDrawable d = new ColorDrawable(0);
                            // A fully transparent colour inset by 20 px on every side replaces the
                            // default dialog frame, so the inflated layout's own rounded
                            // background shows through with a margin.
                            InsetDrawable insetDrawable = new InsetDrawable(d, 20);
                            autoStartDialog.getWindow().setBackgroundDrawable(insetDrawable);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A dialog created just above is not yet showing, so this normally takes the
                    // show() path; the dismiss path only applies if the field still holds an older
                    // dialog.
                    if (autoStartDialog != null && autoStartDialog.isShowing()) {
                        autoStartDialog.dismiss();
                    } else if (autoStartDialog != null) {
                        autoStartDialog.show();
                    }
                    // Listeners are attached after show(); this works because they only react to
                    // taps, which cannot happen before the dialog is on screen.
                    exitImg.setOnClickListener(new DismissAutoStartDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));
                    layout_autostart.setOnClickListener(new ShowAutoStartDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));
                    layout_protectedApps.setOnClickListener(new ShowProtectedAppsDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));
                    layout_show.setOnClickListener(new XiaomiShowLockClickListener(ActivityZenlaBexFaqs_easydevsol.this));
                }

                /********************Redmi End******************/

                else if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                    //       Calling Builder.
                    final View gpsView = getLayoutInflater().inflate(R.layout.design_showlockscreen, null);
                    //       get Inflator from (this) class.
                    builder.setView(gpsView);

                    // A one-element array is used so the same mutable index can be passed to both
                    // the auto-scroll runnable and the page-change listener below; a change made
                    // by either one is seen by the other.
                    final int[] selectedPosition = {0};
                    final ArrayList<Slide> mSlideList = new ArrayList<>();

                    final Button btnAutoStart = gpsView.findViewById(R.id.btnOpenSettings);
                    final CheckBox checkBox = gpsView.findViewById(R.id.checkbox);
                    final ImageView exitImg = gpsView.findViewById(R.id.imgExit);


                    // The checkbox is stored inverted: "showAgain" true (the default) leaves it
                    // unchecked, and false leaves it checked.
                    if (guidePrefs.getBoolean("showAgain", true)) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }

                    try {
                        showLockScreenDialog = builder.create();

                        if (showLockScreenDialog.getWindow() != null) {
                            //           Set Background Transparent.
                            ColorDrawable d = new ColorDrawable(0);
                            InsetDrawable insetDrawable = new InsetDrawable(d, 20);
                            showLockScreenDialog.getWindow().setBackgroundDrawable(insetDrawable);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (showLockScreenDialog != null && showLockScreenDialog.isShowing()) {
                        showLockScreenDialog.dismiss();
                    } else if (showLockScreenDialog != null) {
                        showLockScreenDialog.show();
                    }
                    exitImg.setOnClickListener(new FaqDialogDismissListener(ActivityZenlaBexFaqs_easydevsol.this));
                    // The listener is added only after the initial setChecked call above, so
                    // restoring the saved state does not fire it and write the preference back.
                    checkBox.setOnCheckedChangeListener(new ShowAgainCheckListener(ActivityZenlaBexFaqs_easydevsol.this));
                    btnAutoStart.setOnClickListener(new HuaweiSettingsClickListener(ActivityZenlaBexFaqs_easydevsol.this));

                    // These two slides are the Huawei pages of the pager; the count of 2 passed to
                    // the runnable below matches this list size.
                    mSlideList.add(new Slide(R.drawable.imghuawei_teldalix, "Make sure \n Caller App disable", "You need to disable Caller App from protected apps for app to work properly"));
                    mSlideList.add(new Slide(R.drawable.imghuawei1_teldalix, "Enable All", "Make sure to all all of them."));


                    final ViewPager pager = gpsView.findViewById(R.id.pager);
                    final SliderAdapter sliderAdapter = new SliderAdapter(ActivityZenlaBexFaqs_easydevsol.this, mSlideList);
                    pager.setAdapter(sliderAdapter);


                    final CircleIndicator indicator = gpsView.findViewById(R.id.indicator);
                    indicator.setViewPager(pager);

                    // The Handler is built on the UI thread inside onClick, so it is bound to the
                    // main looper and its posted runnable may touch the ViewPager.
                    final Handler handler = new Handler();
                    final int PageTime = 3000;

                    // The first page advance is scheduled 3000 ms after the dialog opens; the
                    // runnable gets the shared index array, a page count of 2 and the pager.
                    handler.postDelayed(new ZenlaBexAutoScrollRunnable(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, 2, pager), PageTime);
                    // The listener is registered on the indicator after setViewPager, and it
                    // receives the same index array plus the settings button and checkbox, so it
                    // can react to page changes.
                    indicator.setOnPageChangeListener(new ZenlaBexPageChangeListener(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, btnAutoStart, checkBox));

                } else if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                    //       Calling Builder.
                    final View gpsView = getLayoutInflater().inflate(R.layout.design_showlockscreen, null);
                    //       get Inflator from (this) class.
                    builder.setView(gpsView);

                    final int[] selectedPosition = {0};
                    final ArrayList<Slide> mSlideList = new ArrayList<>();

                    final CheckBox checkBox = gpsView.findViewById(R.id.checkbox);
                    final ImageView exitImg = gpsView.findViewById(R.id.imgExit);


                    // Same inverted mapping as the Huawei branch: a saved "showAgain" of false
                    // shows the box as checked.
                    if (guidePrefs.getBoolean("showAgain", true)) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }

                    try {
                        showLockScreenDialog = builder.create();

                        if (showLockScreenDialog.getWindow() != null) {
                            //           Set Background Transparent.
                            ColorDrawable d = new ColorDrawable(0);
                            InsetDrawable insetDrawable = new InsetDrawable(d, 20);
                            showLockScreenDialog.getWindow().setBackgroundDrawable(insetDrawable);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (showLockScreenDialog != null && showLockScreenDialog.isShowing()) {
                        showLockScreenDialog.dismiss();
                    } else if (showLockScreenDialog != null) {
                        showLockScreenDialog.show();
                    }
                    exitImg.setOnClickListener(new DismissShowLockScreenDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));

                    // The OPPO dialog has no settings button, only the checkbox and the exit
                    // image; the checkbox gets its own OPPO listener class.
                    checkBox.setOnCheckedChangeListener(new OppoShowAgainCheckListener(ActivityZenlaBexFaqs_easydevsol.this));

                    mSlideList.add(new Slide(R.drawable.oppo_1, "GO RECENTS", "When you drag three option will be shown in recent"));
                    mSlideList.add(new Slide(R.drawable.oppo_2, "GO RECENTS", "Go to recent and drag app from bottom to top"));
                    mSlideList.add(new Slide(R.drawable.oppo_3, "GO RECENTS", "Click lock icon and your app is pin in recent"));


                    final ViewPager pager = gpsView.findViewById(R.id.pager);
                    final SliderAdapter sliderAdapter = new SliderAdapter(ActivityZenlaBexFaqs_easydevsol.this, mSlideList);
                    pager.setAdapter(sliderAdapter);


                    final CircleIndicator indicator = gpsView.findViewById(R.id.indicator);
                    indicator.setViewPager(pager);

                    final Handler handler = new Handler();
                    final int PageTime = 3000;

                    // The runnable is given a page count of 2 although three slides are added
                    // above, so the same count is what the shared index is driven with here.
                    handler.postDelayed(new OppoGuideScrollRunnable(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, 2, pager), PageTime);
                    // The listener receives the checkbox but no button, since this layout's
                    // settings button is never bound in this branch.
                    indicator.setOnPageChangeListener(new CheckBoxVisibilityPage2Listener(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, checkBox));


                } else if ("INFINIX MOBILITY LIMITED".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This branch only matches Infinix on API 26 or later; an Infinix device below
                    // Oreo falls through to the generic auto start branch.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                    //       Calling Builder.
                    final View gpsView = getLayoutInflater().inflate(R.layout.design_protectedapp, null);
                    //       get Inflator from (this) class.
                    builder.setView(gpsView);

                    final int[] selectedPosition = {0};
                    final ArrayList<Slide> mSlideList = new ArrayList<>();

                    // The view with id btnOpenSettings is bound as a TextView here but as a Button
                    // in the other branches, because each branch inflates a different layout.
                    final TextView btnAutoStart = gpsView.findViewById(R.id.btnOpenSettings);

                    try {
                        protectedAppsDialog = builder.create();

                        if (protectedAppsDialog.getWindow() != null) {
                            //           Set Background Transparent.
                            ColorDrawable d = new ColorDrawable(0);
                            InsetDrawable insetDrawable = new InsetDrawable(d, 20);
                            protectedAppsDialog.getWindow().setBackgroundDrawable(insetDrawable);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (protectedAppsDialog != null && protectedAppsDialog.isShowing()) {
                        protectedAppsDialog.dismiss();
                    } else if (protectedAppsDialog != null) {
                        protectedAppsDialog.show();
                    }

                    // Unlike the other branches, this dialog gets no exit image listener, so it is
                    // closed by tapping outside or pressing back.
                    btnAutoStart.setOnClickListener(new InfinixLaunchClickListener(ActivityZenlaBexFaqs_easydevsol.this));

                    mSlideList.add(new Slide(R.drawable.guide_img1_teldalix, "Click on \n Me", "Select 'Me' to open settings of Phone Master Cleaner App"));
                    mSlideList.add(new Slide(R.drawable.guide_img2_teldalix, "Select \n Settings", "Select settings to open protected apps."));
                    mSlideList.add(new Slide(R.drawable.guide_img3_teldalix, "Select \n Protected Apps", "Select Protected apps to enable Caller App"));
                    // The fourth slide has an empty description; the page count of 4 given to the
                    // runnable below matches these four slides.
                    mSlideList.add(new Slide(R.drawable.guide_img4_teldalix, "Allow \n Caller App", ""));


                    final ViewPager pager = gpsView.findViewById(R.id.pager);
                    final SliderAdapter sliderAdapter = new SliderAdapter(ActivityZenlaBexFaqs_easydevsol.this, mSlideList);
                    pager.setAdapter(sliderAdapter);


                    final CircleIndicator indicator = gpsView.findViewById(R.id.indicator);
                    indicator.setViewPager(pager);

                    final Handler handler = new Handler();
                    final int PageTime = 3000;

                    handler.postDelayed(new InfinixGuideScrollRunnable(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, 4, pager), PageTime);
                    indicator.setOnPageChangeListener(new TextIndicatorPage4Listener(ActivityZenlaBexFaqs_easydevsol.this, selectedPosition, btnAutoStart));
                }

                else {
                    // Every manufacturer not matched above ends up here; Samsung gets a plain
                    // guide dialog, and all others get the auto start prompt that looks for a
                    // working settings intent.
                    if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {


                        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                        //       Calling Builder.
                        final View gpsView = getLayoutInflater().inflate(R.layout.design_autostart, null);
                        //       get Inflator from (this) class.
                        builder.setView(gpsView);

                        final Button btnAutoStart = gpsView.findViewById(R.id.btnOpenSettings);
                        final CheckBox checkBox = gpsView.findViewById(R.id.checkbox);
                        final ImageView guideImg = gpsView.findViewById(R.id.guideImage);
                        final TextView guideText = gpsView.findViewById(R.id.guideDesc);


                        // "isFirstTime" is cleared the first time this dialog is built, so the
                        // first open hides the "don't show again" box and every later open shows
                        // it. For example, open 1 reads true (box hidden, flag set to false) and
                        // open 2 reads false (box visible).
                        if (guidePrefs.getBoolean("isFirstTime", true)) {
                            checkBox.setVisibility(View.GONE);
                            guidePrefs.edit().putBoolean("isFirstTime", false).apply();
                        } else {
                            checkBox.setVisibility(View.VISIBLE);
                        }

                        // This check runs after the first-time check and overrides it: once
                        // "autoEnabled" is true, the box stays hidden on every open.
                        if (guidePrefs.getBoolean("autoEnabled", false)) {
                            checkBox.setVisibility(View.GONE);
                        }

                        // The checkbox is set before its listener is attached further down, so
                        // restoring the saved state here does not fire
                        // ShowAgainPreferenceListener.
                        if (guidePrefs.getBoolean("showAgain", true)) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }

                        try {
                            autoStartDialog = builder.create();

                            if (autoStartDialog.getWindow() != null) {
                                //           Set Background Transparent.
                                ColorDrawable d = new ColorDrawable(0);
                                InsetDrawable insetDrawable = new InsetDrawable(d, 20);
                                autoStartDialog.getWindow().setBackgroundDrawable(insetDrawable);
                                // Here setCancelable(true) is called only when the window is
                                // non-null, unlike the Xiaomi branch, which sets it right after
                                // create().
                                autoStartDialog.setCancelable(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (autoStartDialog != null && autoStartDialog.isShowing()) {
                            autoStartDialog.dismiss();
                        } else if (autoStartDialog != null) {
                            autoStartDialog.show();
                        }


                        if ("INFINIX MOBILITY LIMITED".equalsIgnoreCase(Build.MANUFACTURER)
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            boolean infinixPhoneMaster = isPackageInstalled(ActivityZenlaBexFaqs_easydevsol.this, "com.transsion.phonemaster", ActivityZenlaBexFaqs_easydevsol.this.getPackageManager());

                            if (infinixPhoneMaster) {
                                guideImg.setImageDrawable(ActivityZenlaBexFaqs_easydevsol.this.getDrawable(R.drawable.dialog_guide_img_teldalix));
                                guideText.setText("Auto Start permission must be enabled from Auto Start Management in Phone Master for Caller App to work properly");
                            } else
                                guideText.setText("Auto Start permission must be enabled from Auto Start Management for Caller App to work properly");
                        }


                        // The button's listener is chosen in the loop below, after the dialog is
                        // already showing.
                        checkBox.setOnCheckedChangeListener(new ShowAgainPreferenceListener(ActivityZenlaBexFaqs_easydevsol.this));
                        // Every intent in the list is checked in turn and the button's listener is
                        // replaced on each pass until one resolves; that intent's listener stays on
                        // the button, or a fallback when none of the legacyIntents does.
                        for (Intent intent : AutoStartIntents.legacyIntents) {

                            // MATCH_DEFAULT_ONLY counts only activities that accept
                            // CATEGORY_DEFAULT, which is what an implicit startActivity call would
                            // resolve to, so a size of zero means this intent cannot be launched.
                            boolean isSupported = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

                            // A resolving intent gets a listener that carries that intent.
                            // Otherwise the fallback is the Huawei startup listener on Huawei
                            // devices at API 26 or later, and the default listener everywhere
                            // else.
                            View.OnClickListener onClickListener = isSupported ? new AutoStartSettingsClickListener(ActivityZenlaBexFaqs_easydevsol.this, intent) :
                                    "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                                            new HuaweiStartupClickListener(ActivityZenlaBexFaqs_easydevsol.this) : new AutoStartDefaultClickListener(ActivityZenlaBexFaqs_easydevsol.this);
                            // Setting the listener replaces the previous one, so only the
                            // assignment from the final pass remains; if legacyIntents is empty,
                            // the button is left with no listener at all.
                            btnAutoStart.setOnClickListener(onClickListener);
                            if (isSupported) break;

                        }

                    } else {

                        // Samsung gets an informational guide whose button row is hidden, so the
                        // only actions left are the exit image and the turn-off button.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityZenlaBexFaqs_easydevsol.this);
                        //       Calling Builder.
                        final View gpsView = getLayoutInflater().inflate(R.layout.dialog_guide, null);
                        //       get Inflator from (this) class.
                        builder.setView(gpsView);
                        final ImageView exitImg = gpsView.findViewById(R.id.dialog_exit);
                        final Button turnOff = gpsView.findViewById(R.id.btnTurnOff);
                        LinearLayout layoutBtn = gpsView.findViewById(R.id.layoutBtn);
                        // The whole button row is set to GONE, so the turn-off button inside it
                        // stays hidden even though a listener is attached to it below.
                        layoutBtn.setVisibility(View.GONE);

                        try {
                            protectedAppsDialog = builder.create();

                            // A plain transparent background is set at creation; after show() it
                            // is replaced by a transparent inset of 50 px, a wider margin than the
                            // 20 px used in the other branches.
                            if (protectedAppsDialog.getWindow() != null)
                                protectedAppsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (protectedAppsDialog != null && protectedAppsDialog.isShowing()) {
                            protectedAppsDialog.dismiss();
                        } else if (protectedAppsDialog != null) {
                            protectedAppsDialog.show();
                        }

                        // This background is applied after show(), outside the try, so it relies
                        // on create() having succeeded above.
                        ColorDrawable d = new ColorDrawable(0);
                        InsetDrawable insetDrawable = new InsetDrawable(d, 50);
                        protectedAppsDialog.getWindow().setBackgroundDrawable(insetDrawable);

                        exitImg.setOnClickListener(new DismissProtectedAppsDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));

                        // This click listener on the hidden turn-off button is set after the exit
                        // image's listener; both receive this activity.
                        turnOff.setOnClickListener(new DismissSecondDialogClickListener(ActivityZenlaBexFaqs_easydevsol.this));


                    }
                }
            }
        });


        question7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown() is true only when the view and all of its ancestors are VISIBLE, so a
                // collapsed entry reads false and the tap expands it. Expanding also shows
                // buttonLayout, which holds the auto start button, and switches the arrow to
                // ic_arrow_right.
                if (answer7Complete.isShown()) {
                    answer7Short.setVisibility(View.VISIBLE);
                    answer7Complete.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    question7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);

                } else {
                    answer7Complete.setVisibility(View.VISIBLE);
                    answer7Short.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    question7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }
            }
        });
        // Questions 2, 4, 15 and 5 use the same toggle as question 7: swap the short and full
        // answer and flip the arrow. They have no extra button row.
        question2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer2Complete.isShown()) {
                    answer2Short.setVisibility(View.VISIBLE);
                    answer2Complete.setVisibility(View.GONE);
                    question2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    answer2Complete.setVisibility(View.VISIBLE);
                    answer2Short.setVisibility(View.GONE);
                    question2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }
            }
        });

        question4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer4Complete.isShown()) {
                    answer4Complete.setVisibility(View.GONE);
                    answer4Short.setVisibility(View.VISIBLE);
                    question4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    answer4Complete.setVisibility(View.VISIBLE);
                    answer4Short.setVisibility(View.GONE);
                    question4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }
            }
        });



        question15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answer15Complete.isShown()) {
                    answer15Complete.setVisibility(View.GONE);
                    answer15Short.setVisibility(View.VISIBLE);
                    question15.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    answer15Complete.setVisibility(View.VISIBLE);
                    answer15Short.setVisibility(View.GONE);
                    question15.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                }
            }
        });

        question5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(answer5Complete.isShown()){
                    answer5Complete.setVisibility(View.GONE);
                    answer5Short.setVisibility(View.VISIBLE);
                    question5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
                }

                else {
                    answer5Complete.setVisibility(View.VISIBLE);
                    answer5Short.setVisibility(View.GONE);
                    question5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right,0);
                }
            }
        });


    }

    /**
     * This returns true unless getPackageInfo throws NameNotFoundException; the activity argument
     * plays no part in the result. For example, "com.transsion.phonemaster" gives true only when
     * the package manager knows that package.
     */
    public static boolean isPackageInstalled(ActivityZenlaBexFaqs_easydevsol activityZenlaBexFaqs_easydevsol, String packagename, PackageManager packageManager) {
        // The flag starts true, and only the catch below clears it, so any exception other than
        // NameNotFoundException propagates instead of returning false.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }


    /**
     * Each stored dialog that is still showing is dismissed before super.onDestroy(), so no dialog
     * window stays attached to the finished activity.
     */
    @Override
    public void onDestroy() {
        if (autoStartDialog != null && autoStartDialog.isShowing()) {
            autoStartDialog.dismiss();

        }
        if (showLockScreenDialog != null && showLockScreenDialog.isShowing()) {
            showLockScreenDialog.dismiss();

        }
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();

        }
        if (protectedAppsDialog != null && protectedAppsDialog.isShowing()) {
            protectedAppsDialog.dismiss();

        }

        // super is called last so the dialogs are dismissed while the activity's window is still
        // valid.
        super.onDestroy();
    }
}
