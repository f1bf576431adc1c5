/*
 * Collapses or expands a RadioGroup section on click and updates the header's trailing arrow:
 * right while hidden, down while shown. The group's current visibility, not any stored state,
 * decides which way a click goes.
 */
package app.announcer;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class RadioGroupToggleListener implements View.OnClickListener {

    private final RadioGroup group;
    private final TextView arrowView;

    public RadioGroupToggleListener(ActivityCallAnnouncer_easydevsol announcer, RadioGroup group, TextView arrowView) {
        this.group = group;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        // isShown needs every ancestor to be visible too, so a group inside a hidden parent is
        // made VISIBLE by a click.
        if (group.isShown()) {
            group.setVisibility(View.GONE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_right, 0);
        } else {
            group.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_down, 0);
        }
    }
}
