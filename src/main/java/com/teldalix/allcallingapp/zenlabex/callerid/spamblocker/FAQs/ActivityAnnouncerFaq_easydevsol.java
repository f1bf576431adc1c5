/*
 * Shows five questions, each tapped to switch its answer between a short and a complete version,
 * with the arrow icon at the end of the question swapped to match. onCreate looks up every view
 * and registers the activity itself as the click handler for the five questions, so onClick tells
 * them apart by view id. Expanding the third or fifth answer also reveals a button. One opens a
 * dialog leading to notification settings; the other finds the first startup-settings intent that
 * some activity on the device can handle and offers it in a dialog. Both dialogs are kept in
 * fields so onDestroy can dismiss any still showing, and a back press closes the notification
 * dialog before it leaves the screen.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.autostart.dialog.AppControlClickListener;
import app.autostart.dialog.AutoStartIntents;
import app.autostart.dialog.CloseDialogClickListener;
import app.autostart.dialog.DismissDialogClickListener;
import app.autostart.dialog.StartupIntentClickListener;
import app.faq.listeners.AnnouncerSettingsClickListener;
import app.faq.listeners.FaqCloseClickListener;

import java.util.Iterator;

/**
 * Acts as the shared click listener for the question views; the back image and the two action
 * buttons get their own anonymous listeners in onCreate.
 */
public class ActivityAnnouncerFaq_easydevsol extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each question has a short and a complete answer view; every toggle leaves one of the pair
     * visible and the other gone.
     */
    public TextView questionOne;
    public TextView answerOneComplete;
    public TextView answerOneShort;

    public TextView questionTwo;
    public TextView answerTwoComplete;
    public TextView answerTwoShort;

    public TextView questionThree;
    public TextView answerThreeComplete;
    public TextView answerThreeShort;

    public TextView questionFive;
    public TextView answerFiveComplete;
    public TextView answerFiveShort;

    public TextView questionFour;
    public TextView answerFourComplete;
    public TextView answerFourShort;

    /**
     * Each build of a dialog replaces the matching field, so only the most recently built
     * notification dialog and startup dialog can be dismissed through these fields.
     */
    public AlertDialog notificationDialog;
    public AlertDialog protectedAppsDialog;

    public static final int DEFAULT_FLAGS = 0;
    /**
     * The startup-settings button is shown only while the third answer is expanded, and the
     * notification button only while the fifth is.
     */
    public Button protectedAppsButton;
    public Button notiEnableButton;

    /**
     * Closes the screen, the same as the back-image listener set in onCreate.
     */
    public void btnBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (notificationDialog == null || !notificationDialog.isShowing()) {
            super.onBackPressed();
        } else {
            notificationDialog.dismiss();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question1:
                if (answerOneComplete.isShown()) {
                    answerOneComplete.setVisibility(View.GONE);
                    answerOneShort.setVisibility(View.VISIBLE);
                    TextView textView = questionOne;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    // This break ends the method just as the returns in the other branches do,
                    // since nothing follows the switch.
                    break;
                } else {
                    answerOneShort.setVisibility(View.GONE);
                    answerOneComplete.setVisibility(View.VISIBLE);
                    TextView textView2 = questionOne;
                    textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                    return;
                }
            case R.id.question2:
                if (answerTwoComplete.isShown()) {
                    answerTwoComplete.setVisibility(View.GONE);
                    answerTwoShort.setVisibility(View.VISIBLE);
                    TextView textView3 = questionTwo;
                    textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    return;
                }
                answerTwoShort.setVisibility(View.GONE);
                answerTwoComplete.setVisibility(View.VISIBLE);
                TextView textView4 = questionTwo;
                textView4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                return;
            case R.id.question3:
                if (answerThreeComplete.isShown()) {
                    answerThreeComplete.setVisibility(View.GONE);
                    answerThreeShort.setVisibility(View.VISIBLE);
                    // The button is hidden together with the complete answer, so it appears only
                    // beside the full text.
                    protectedAppsButton.setVisibility(View.GONE);
                    TextView textView5 = questionThree;
                    textView5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    return;
                }
                answerThreeShort.setVisibility(View.GONE);
                answerThreeComplete.setVisibility(View.VISIBLE);
                protectedAppsButton.setVisibility(View.VISIBLE);
                TextView textView6 = questionThree;
                textView6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                return;
            case R.id.question4:
                if (answerFourComplete.isShown()) {
                    answerFourComplete.setVisibility(View.GONE);
                    answerFourShort.setVisibility(View.VISIBLE);
                    TextView textView7 = questionFour;
                    textView7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    return;
                }
                answerFourShort.setVisibility(View.GONE);
                answerFourComplete.setVisibility(View.VISIBLE);
                TextView textView8 = questionFour;
                textView8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                return;
            case R.id.question5:
                if (answerFiveComplete.isShown()) {
                    answerFiveComplete.setVisibility(View.GONE);
                    answerFiveShort.setVisibility(View.VISIBLE);
                    // Hiding the notification button here mirrors what the third question does
                    // with the startup-settings button.
                    notiEnableButton.setVisibility(View.GONE);
                    TextView textView9 = questionFive;
                    textView9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    return;
                }
                answerFiveShort.setVisibility(View.GONE);
                answerFiveComplete.setVisibility(View.VISIBLE);
                notiEnableButton.setVisibility(View.VISIBLE);
                TextView textView10 = questionFive;
                textView10.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_announcer_faq);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                finish();
            }
        });

        this.answerOneComplete = (TextView) findViewById(R.id.answer1Complete);
        this.answerOneShort = (TextView) findViewById(R.id.answer1Short);
        this.questionOne = (TextView) findViewById(R.id.question1);
        this.questionOne.setOnClickListener(this);

        this.protectedAppsButton = (Button) findViewById(R.id.protectedApps);
        this.notiEnableButton = (Button) findViewById(R.id.notiEnable);
        LinearLayout huaweiLin = (LinearLayout) findViewById(R.id.huaweiLin);

        this.answerTwoComplete = (TextView) findViewById(R.id.answer2Complete);
        this.answerTwoShort = (TextView) findViewById(R.id.answer2Short);
        this.questionTwo = (TextView) findViewById(R.id.question2);
        this.questionTwo.setOnClickListener(this);

        this.answerThreeComplete = (TextView) findViewById(R.id.answer3Complete);
        this.answerThreeShort = (TextView) findViewById(R.id.answer3Short);
        this.questionThree = (TextView) findViewById(R.id.question3);
        this.questionThree.setOnClickListener(this);

        this.answerFiveComplete = (TextView) findViewById(R.id.answer5Complete);
        this.answerFiveShort = (TextView) findViewById(R.id.answer5Short);
        this.questionFive = (TextView) findViewById(R.id.question5);
        this.questionFive.setOnClickListener(this);

        this.answerFourComplete = (TextView) findViewById(R.id.answer4Complete);
        this.answerFourShort = (TextView) findViewById(R.id.answer4Short);
        this.questionFour = (TextView) findViewById(R.id.question4);
        this.questionFour.setOnClickListener(this);

        // Tapping this button either opens the notification dialog or shows a toast, as described
        // below.
        this.notiEnableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // Below API 28 this button does nothing at all: no dialog and no toast. At 28
                    // and above, the dialog opens only when notifications are not enabled;
                    // otherwise a short toast reports that notifications are already on.
                    if (!NotificationManagerCompat.from(ActivityAnnouncerFaq_easydevsol.this).areNotificationsEnabled()) {
                        // Show the dialog that leads to the notification settings
                        try {
                            // The string is the layout inflater service name; a null result skips
                            // the dialog without any message.
                            LayoutInflater inflater = (LayoutInflater) ActivityAnnouncerFaq_easydevsol.this.getSystemService("layout_inflater");
                            if (inflater != null) {
                                View dialogView = inflater.inflate(R.layout.newnoti_dialg_layout, null);

                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAnnouncerFaq_easydevsol.this);
                                // A dialog that is not cancelable ignores outside taps and the
                                // back key, so it closes only through its own views or a dismiss
                                // call.
                                builder.setCancelable(false);
                                if (dialogView != null) {
                                    try {
                                        builder.setView(dialogView);
                                        // Stored in the field so onBackPressed and onDestroy can
                                        // reach this dialog later; a second tap builds a new
                                        // dialog and overwrites the reference.
                                        notificationDialog = builder.create();
                                        if (notificationDialog.getWindow() != null) {
                                            // A color value of 0 is fully transparent, so the
                                            // dialog window draws no background of its own behind
                                            // the inflated layout.
                                            notificationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        TextView cancel = (TextView) dialogView.findViewById(R.id.notiDialogCancel);
                                        TextView allow = (TextView) dialogView.findViewById(R.id.notiDialogSettings);
                                        // Both listeners are given the activity itself; what each
                                        // does on a tap is defined in its own class.
                                        allow.setOnClickListener(new AnnouncerSettingsClickListener(ActivityAnnouncerFaq_easydevsol.this));
                                        cancel.setOnClickListener(new FaqCloseClickListener(ActivityAnnouncerFaq_easydevsol.this));
                                        notificationDialog.show();
                                    } catch (Exception e) {
                                        // Any failure while wiring or showing the dialog is only
                                        // printed, so the tap then has no visible effect.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ActivityAnnouncerFaq_easydevsol.this.getApplicationContext(), "Notifications already enabled", 0).show();
                    }
                }
            }
        });
        // Picks a list of candidate intents by platform level (the autostart list at API 28 and
        // above, the legacy list below) and walks it in order.
        this.protectedAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context contextThis = ActivityAnnouncerFaq_easydevsol.this;
                if (Build.VERSION.SDK_INT >= 28) {
                    // The first intent that some activity can handle wins. Example: if only the
                    // second intent in the list resolves, the first is skipped, the dialog is
                    // built for the second, and later intents are never queried.
                    Iterator<Intent> iterator = AutoStartIntents.autoStartIntents.iterator();
                    boolean intentFound = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Intent intent = iterator.next();
                        // MATCH_DEFAULT_ONLY limits the query to activities declaring the default
                        // category, the ones an implicit startActivity call could launch, so a
                        // count above zero means the intent can resolve.
                        if (contextThis.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            // The flag is set before the dialog is built, so even if building
                            // fails the loop still stops and the fallback toast is not shown.
                            intentFound = true;
                            try {
                                LayoutInflater inflater = (LayoutInflater) contextThis.getSystemService("layout_inflater");
                                if (inflater != null) {
                                    View inflate = inflater.inflate(R.layout.newhuawei_dialog, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(contextThis);
                                    // Non-cancelable as well, so outside taps and the back key do
                                    // not close it.
                                    builder.setCancelable(false);
                                    if (inflate != null) {
                                        try {
                                            builder.setView(inflate);
                                            // Kept in protectedAppsDialog as well, so onDestroy
                                            // dismisses it; onBackPressed does not.
                                            AlertDialog create = builder.create();
                                            protectedAppsDialog = create;
                                            if (create.getWindow() != null) {
                                                // Transparent window background, as for the
                                                // notification dialog.
                                                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            TextView textView = (TextView) inflate.findViewById(R.id.huawCancel);
                                            TextView textView2 = (TextView) inflate.findViewById(R.id.huawSettings);
                                            // The settings view receives the matched intent and
                                            // the dialog; the cancel view receives only the
                                            // dialog.
                                            textView2.setOnClickListener(new StartupIntentClickListener(contextThis, intent, create));
                                            textView.setOnClickListener(new DismissDialogClickListener(create));
                                            create.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stops the search after the first resolvable intent, so at most one
                            // dialog is built per tap.
                            break;
                        }
                    }
                    // Reached with no match when the list is empty or no intent resolves; the
                    // toast names the device maker from Build.MANUFACTURER.
                    if (!intentFound) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("This is not needed in ");
                        sb.append(Build.MANUFACTURER);
                        sb.append(" devices");
                        Toast.makeText(contextThis, sb.toString(), 0).show();
                    }
                } else {
                    // Below API 28 the same search runs over the legacy list, with different
                    // listener classes on the dialog's two views.
                    Iterator<Intent> iterator2 = AutoStartIntents.legacyIntents.iterator();
                    boolean intentFound = false;
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break;
                        }
                        Intent intent2 = iterator2.next();
                        // Same resolvability test as above, with the default-category restriction.
                        if (contextThis.getPackageManager().queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            intentFound = true;
                            try {
                                LayoutInflater inflater2 = (LayoutInflater) contextThis.getSystemService("layout_inflater");
                                if (inflater2 != null) {
                                    View inflate2 = inflater2.inflate(R.layout.newhuawei_dialog, null);
                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(contextThis);
                                    builder2.setCancelable(false);

                                    if (inflate2 != null) {
                                        try {
                                            builder2.setView(inflate2);
                                            AlertDialog create2 = builder2.create();
                                            // Stored in the shared field, so onDestroy can dismiss
                                            // this dialog too, whichever list it came from.
                                            protectedAppsDialog = create2;
                                            if (create2.getWindow() != null) {
                                                create2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            TextView textView3 = (TextView) inflate2.findViewById(R.id.huawCancel);
                                            TextView textView4 = (TextView) inflate2.findViewById(R.id.huawSettings);
                                            // The legacy settings view receives the matched intent
                                            // and the dialog, as in the branch above.
                                            textView4.setOnClickListener(new AppControlClickListener(contextThis, intent2, create2));
                                            textView3.setOnClickListener(new CloseDialogClickListener(create2));
                                            create2.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // As above, the first resolvable legacy intent ends the search.
                            break;
                        }
                    }
                    // Same fallback toast as above when no legacy intent resolves.
                    if (!intentFound) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("This is not needed in ");
                        sb2.append(Build.MANUFACTURER);
                        sb2.append(" devices");
                        Toast.makeText(contextThis, sb2.toString(), 0).show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        AlertDialog alertDialog = this.notificationDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.notificationDialog.dismiss();
        }
        if (protectedAppsDialog != null && protectedAppsDialog.isShowing()) {
            protectedAppsDialog.dismiss();
        }
        super.onDestroy();
    }
}
