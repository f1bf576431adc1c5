/*
 * Expands or collapses a LinearLayout section on each click. A showing layout is hidden and an
 * unseen one is shown, and the header's trailing arrow switches between right for collapsed and
 * down for expanded while the leading icon stays the same.
 */
package app.announcer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

public class LayoutToggleListener implements View.OnClickListener {

    private final LinearLayout layout;
    private final TextView arrowView;

    public LayoutToggleListener(ActivityCallAnnouncer_easydevsol announcer, LinearLayout layout, TextView arrowView) {
        this.layout = layout;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        // isShown is false whenever any ancestor is hidden as well, and in that case a click sets
        // the layout VISIBLE rather than GONE.
        if (layout.isShown()) {
            layout.setVisibility(View.GONE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_right, 0);
        } else {
            layout.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_add_callername, 0, R.drawable.ic_arrow_down, 0);
        }
    }
}
