/*
 * Stores the inverse of a checkbox in guidePrefs under showAgain: checked saves false, unchecked
 * saves true.
 */
package app.home.dialogs;

import android.widget.CompoundButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

public class ShowAgainCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityHome_easydevsol activity;

    public ShowAgainCheckListener(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply writes to disk in the background but updates the in-memory prefs at once, so a
        // read right after sees the new value.
        if (isChecked) {
            activity.guidePrefs.edit().putBoolean("showAgain", false).apply();
        } else {
            activity.guidePrefs.edit().putBoolean("showAgain", true).apply();
        }
    }
}
