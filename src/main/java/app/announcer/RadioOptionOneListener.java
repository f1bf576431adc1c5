/*
 * When its radio button becomes checked, stores 1 under "AnnouncerList" and unchecks the two other
 * radio buttons it was given, keeping one choice selected by hand. An uncheck event does nothing,
 * so only the newly chosen option writes the preference.
 */
package app.announcer;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class RadioOptionOneListener implements CompoundButton.OnCheckedChangeListener {
    private final ActivityCallAnnouncer_easydevsol announcer;
    private final RadioButton firstRadio;
    private final RadioButton secondRadio;

    public RadioOptionOneListener(ActivityCallAnnouncer_easydevsol announcer, RadioButton firstRadio, RadioButton secondRadio) {
        this.announcer = announcer;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            announcer.preferences.edit().putInt("AnnouncerList", 1).apply();
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
        }
    }
}
