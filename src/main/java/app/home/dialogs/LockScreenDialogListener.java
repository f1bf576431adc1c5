/*
 * Builds and shows the lock-screen guide dialog on click. It inflates the layout, stores the
 * created dialog on the activity, points the settings button at SecurityCenterOpener, fills a
 * ViewPager with four slides and ties a CircleIndicator to it. A new one-element page index array
 * is made for each click and handed to both the delayed auto-scroll runnable and the page-change
 * listener, so the two share the current page.
 */
package app.home.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.intro.model.Slide;
import app.intro.slider.SliderAdapter;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class LockScreenDialogListener implements View.OnClickListener {
    private final ActivityHome_easydevsol activity;

    public LockScreenDialogListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.design_showlockscreen, null);
        builder.setView(view);

        // Starts at page 0; an array is used so the runnable and the listener created below can
        // update the index in place.
        int[] pageIndexHolder = new int[]{0};
        ArrayList<Slide> slideList = new ArrayList<>();
        Button btnOpenLockSettings = view.findViewById(R.id.btnOpenSettings);
        try {
            // The new dialog replaces activity.lockScreenDialog, which the dismiss and
            // Huawei listeners also close.
            activity.lockScreenDialog = builder.create();
            if (activity.lockScreenDialog.getWindow() != null) {
                activity.lockScreenDialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A dialog that was just built is not yet showing, so this branch shows it; if create
        // threw, the branch acts on the previous dialog instead.
        if (activity.lockScreenDialog != null && activity.lockScreenDialog.isShowing()) {
            activity.lockScreenDialog.dismiss();
        } else if (activity.lockScreenDialog != null) {
            activity.lockScreenDialog.show();
        }

        btnOpenLockSettings.setOnClickListener(new SecurityCenterOpener(activity));

        // Setup slides
        slideList.add(new Slide(R.drawable.protected_1, "Click on \n Other Settings", "Open Security App and click settings icon."));
        slideList.add(new Slide(R.drawable.protected_2, "Select \n Boost Speed", "Select boost speed option to enable protected apps"));
        slideList.add(new Slide(R.drawable.protected_3, "Select \n Lock Apps", "Select lock apps option to enable protected apps."));
        slideList.add(new Slide(R.drawable.protected_4, "Enable \n Caller Name Announcer", "Enable CallerApp to work properly."));

        ViewPager viewPager = view.findViewById(R.id.pager);
        SliderAdapter adapter = new SliderAdapter(activity, slideList);
        viewPager.setAdapter(adapter);

        CircleIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // Handler() with no Looper argument binds to the current thread's Looper, which here is
        // the UI thread running onClick.
        Handler handler = new Handler();
        // The runnable is posted once, 3000 ms after the click, and the 4 passed to it matches the
        // number of slides added above.
        handler.postDelayed(new AutoScrollPagerRunnable(activity, pageIndexHolder, 4, viewPager), 3000);
        indicator.setOnPageChangeListener(new PagerButtonVisibilityListener(activity, pageIndexHolder, btnOpenLockSettings));
    }
}
