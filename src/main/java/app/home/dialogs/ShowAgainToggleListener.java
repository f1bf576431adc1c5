/*
 * Saves showAgain in guidePrefs as the opposite of the compound button's checked state, writing on
 * every change.
 */
package app.home.dialogs;

import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class ShowAgainToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityHome_easydevsol activity;

    public ShowAgainToggleListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: ticking the box stores showAgain as false, and clearing it stores showAgain as
        // true.
        if (isChecked) {
            activity.guidePrefs.edit().putBoolean("showAgain", false).apply();
        } else {
            activity.guidePrefs.edit().putBoolean("showAgain", true).apply();
        }
    }
}
