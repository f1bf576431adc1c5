/*
 * Expands or collapses the announcer's details panel on each click and swaps the side arrow to
 * match: down when open, right when closed.
 */
package app.settings.tts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Settings.ActivityAnnouncerSettings_easydevsol;

public class ToggleDetailsClickListener implements View.OnClickListener {
    public final LinearLayout detailsLayout;
    public final TextView arrowText;

    public ToggleDetailsClickListener(ActivityAnnouncerSettings_easydevsol settings, LinearLayout detailsLayout, TextView arrowText) {
        this.detailsLayout = detailsLayout;
        this.arrowText = arrowText;
    }

    @Override
    public void onClick(View view) {
        // isShown also needs every ancestor to be visible, so a panel set VISIBLE inside a hidden
        // parent counts as closed and is set VISIBLE again.
        if (detailsLayout.isShown()) {
            detailsLayout.setVisibility(View.GONE);
            arrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        } else {
            detailsLayout.setVisibility(View.VISIBLE);
            arrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
    }
}
