/*
 * On click, builds a dialog from the design_showlockscreen layout, stores it in the activity's
 * showLockScreenDialog field, and shows it with a transparent 20-pixel inset background. Inside
 * the dialog, a ViewPager shows four instruction slides through SliderAdapter with a
 * CircleIndicator. The btnOpenSettings button launches a package through
 * MiuiSecurityLaunchClickListener. A one-element array holds the page index shared by
 * ProtectedAppsScrollRunnable, which is posted once after three seconds, and by
 * ButtonVisibilityPage4Listener, which records user page changes and shows the button only on the
 * last slide.
 */
package app.faq.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.intro.model.Slide;
import app.intro.slider.SliderAdapter;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.FAQs.ActivityZenlaBexFaqs_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ShowProtectedAppsDialogClickListener implements View.OnClickListener {

    final ActivityZenlaBexFaqs_easydevsol activity;

    public ShowProtectedAppsDialogClickListener(ActivityZenlaBexFaqs_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        @SuppressLint("InflateParams") View viewProtectedApps = inflater.inflate(R.layout.design_showlockscreen, null);
        // Kept in an array so the runnable and the page listener can both read and write the same
        // index; it starts at page 0.
        final int[] pageHolder = {0};
        ArrayList<Slide> slides = new ArrayList<>();

        builder.setView(viewProtectedApps);
        Button btnSettings = viewProtectedApps.findViewById(R.id.btnOpenSettings);
        try {
            // Each click creates a new dialog and overwrites the activity's reference.
            // DismissShowLockScreenDialogClickListener and MiuiSecurityLaunchClickListener close
            // the dialog through that reference.
            activity.showLockScreenDialog = builder.create();
            if (activity.showLockScreenDialog.getWindow() != null) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                InsetDrawable inset = new InsetDrawable(colorDrawable, 20);
                activity.showLockScreenDialog.getWindow().setBackgroundDrawable(inset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A newly created dialog is not yet showing, so this branch normally shows it.
        if (activity.showLockScreenDialog != null && activity.showLockScreenDialog.isShowing()) {
            activity.showLockScreenDialog.dismiss();
        } else {
            if (activity.showLockScreenDialog != null)
                activity.showLockScreenDialog.show();
        }
        btnSettings.setOnClickListener(new MiuiSecurityLaunchClickListener(activity));

        // Slide order matters here. ButtonVisibilityPage4Listener treats index 3, the fourth
        // slide, as the one that reveals the settings button, and ProtectedAppsScrollRunnable
        // wraps at 4.
        slides.add(new Slide(R.drawable.protected_1, "Click on \n Other Settings", "Open Security App and click settings icon."));
        slides.add(new Slide(R.drawable.protected_2, "Select \n Boost Speed", "Select boost speed option to enable protected apps"));
        slides.add(new Slide(R.drawable.protected_3, "Select \n Lock Apps", "Select lock apps option to enable protected apps."));
        slides.add(new Slide(R.drawable.protected_4, "Enable \n Caller Name Announcer", "Enable CallerApp to work properly."));

        ViewPager viewPager = viewProtectedApps.findViewById(R.id.pager);
        viewPager.setAdapter(new SliderAdapter(activity, slides));

        CircleIndicator indicator = viewProtectedApps.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // The Handler binds to the calling thread's looper, so the runnable runs on the same
        // thread that delivered the click.
        final Handler handler = new Handler();
        Runnable scrollRunnable = new ProtectedAppsScrollRunnable(activity, pageHolder, slides.size(), viewPager);
        // Posted only once. After 3000 ms the pager moves to the page held in pageHolder, which is
        // page 0 if the user has not swiped, and the array advances to 1.
        handler.postDelayed(scrollRunnable, 3000L);

        // Registered through the indicator. On each selection it stores the page in pageHolder and
        // shows btnSettings only at index 3, the last slide.
        indicator.setOnPageChangeListener(new ButtonVisibilityPage4Listener(activity, pageHolder, btnSettings));
    }
}
