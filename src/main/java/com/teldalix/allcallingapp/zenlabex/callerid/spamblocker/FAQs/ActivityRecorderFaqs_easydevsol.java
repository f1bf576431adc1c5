/*
 * Builds a five-question FAQ page where each question toggles its own answer, plus two guide
 * dialogs. Each guide is a ViewPager of Slide items with a CircleIndicator. A Handler starts an
 * auto-scroll runnable three seconds after the guide is built, and a page-change listener shares a
 * one-element position array with that runnable and is given the guide's settings button. The
 * dialogs are kept in fields, and each listener receives this activity.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.faq.listeners.AccessibilityClickListener;
import app.faq.listeners.DismissFaqDialogClickListener;
import app.faq.listeners.DismissFirstDialogClickListener;
import app.faq.listeners.IndicatorAutoScrollRunnable;
import app.faq.listeners.IndicatorVisibilityPage3Listener;
import app.faq.listeners.InfinixAppClickListener;
import app.faq.listeners.RecorderAutoScrollRunnable;
import app.faq.listeners.RecorderPageChangeListener;
import app.intro.model.Slide;
import app.intro.slider.SliderAdapter;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * Recorder questions; a tap on a question shows or hides its answer. Two answers open a guide:
 * the accessibility settings (Android 10 on) and, on Infinix phones, Phone Master's protected
 * apps.
 */
public class ActivityRecorderFaqs_easydevsol extends AppCompatActivity {

    /**
     * Each show call replaces its field with a new dialog, so only the latest guide of each kind
     * is held.
     */
    public AlertDialog faqDialog, infinixDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_faqs);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        // Pairs of question view id and answer view id. Adding a question means adding a pair here
        // and matching views in the layout.
        int[][] questions = {{R.id.question1, R.id.answer1}, {R.id.question2, R.id.answer2},
                {R.id.question3, R.id.answer3}, {R.id.question4, R.id.answer4}, {R.id.question5, R.id.answer5}};
        for (int[] question : questions) {
            // The answer view is captured per pair, so each lambda toggles only its own answer:
            // VISIBLE becomes GONE, and any other state becomes VISIBLE.
            View answer = findViewById(question[1]);
            findViewById(question[0]).setOnClickListener(v ->
                    answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }

        // Opens the four-slide accessibility guide on every tap, creating a new dialog each time.
        findViewById(R.id.btn_accessibility).setOnClickListener(v -> showAccessibilityGuide());

        // The Infinix question shows on Infinix phones from Android 8 on, as the other FAQ screens do.
        findViewById(R.id.layout_infinix).setVisibility("INFINIX MOBILITY LIMITED".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_infinix).setOnClickListener(v -> showInfinixGuide());
    }

    /** The accessibility guide: four slides, the settings button on the last, and two ways to close. */
    public void showAccessibilityGuide() {
        View view = getLayoutInflater().inflate(R.layout.dialog_recorder_accessibility, null);
        // Created before the listeners are attached, since they receive this activity and the
        // dialog is already in its field.
        faqDialog = new AlertDialog.Builder(this).setView(view).create();
        Button openButton = view.findViewById(R.id.btn_open_settings);
        // openButton is kept in a local because the page listener below is also given it.
        openButton.setOnClickListener(new AccessibilityClickListener(this));
        view.findViewById(R.id.img_close).setOnClickListener(new DismissFaqDialogClickListener(this));
        view.findViewById(R.id.btn_later).setOnClickListener(new DismissFirstDialogClickListener(this));

        ArrayList<Slide> slides = new ArrayList<>();
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Open \n Accessibility", "Open the Accessibility settings"));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Select \n Downloaded Apps", "Select the installed services"));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Select \n Caller App", "Select Caller App in the list"));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Turn it \n On", "Turn it on, so calls are recorded on Android 10 and later."));
        ViewPager pager = view.findViewById(R.id.pager);
        pager.setAdapter(new SliderAdapter(this, slides));
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // Starts at page 0. The auto-scroll runnable and the page listener both hold this array,
        // so either can move the shared position.
        int[] selectedPosition = {0};
        // The first auto-scroll runs 3000 ms after the guide is built, and slides.size() passes a
        // page count of 4.
        new Handler().postDelayed(new IndicatorAutoScrollRunnable(this, selectedPosition, slides.size(), pager), 3000);
        // Given openButton, this listener is the one that can change the button as pages change.
        indicator.setOnPageChangeListener(new IndicatorVisibilityPage3Listener(this, selectedPosition, openButton));
        faqDialog.show();
    }

    public void showInfinixGuide() {
        View view = getLayoutInflater().inflate(R.layout.design_recorder_infinix, null);
        infinixDialog = new AlertDialog.Builder(this).setView(view).create();
        // Here the settings control is a TextView, not a Button as in the accessibility guide.
        TextView openButton = view.findViewById(R.id.btnOpenSettings);
        openButton.setOnClickListener(new InfinixAppClickListener(this));

        ArrayList<Slide> slides = new ArrayList<>();
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Open \n Phone Master", "Open the Phone Master app"));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Click on \n Me", "Select 'Me' to open settings of Phone Master"));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Select \n Settings", "Select settings to open protected apps."));
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Select \n Protected Apps", "Select Protected apps to enable Caller App"));
        // The last slide has an empty description.
        slides.add(new Slide(R.drawable.ic_recorder_guide, "Allow \n Caller App", ""));
        ViewPager pager = view.findViewById(R.id.pager);
        pager.setAdapter(new SliderAdapter(this, slides));
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // Shared by the auto-scroll and the page listener, so a swipe moves the auto-scroll on.
        int[] selectedPosition = {0};
        // Same 3000 ms first delay as the accessibility guide, but with a page count of 5.
        new Handler().postDelayed(new RecorderAutoScrollRunnable(this, selectedPosition, slides.size(), pager), 3000);
        indicator.setOnPageChangeListener(new RecorderPageChangeListener(this, selectedPosition, openButton));
        infinixDialog.show();
    }
}
