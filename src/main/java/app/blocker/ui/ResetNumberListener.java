/*
 * Click handler that erases every preference key, not just the saved number, then shows that
 * number in the status view; apply() updates memory at once, so the read finds no "number" key and
 * shows N.A.
 */
package app.blocker.ui;

import android.view.View;
import android.widget.TextView;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.ActivityCallBlocker_easydevsol;

public class ResetNumberListener implements View.OnClickListener {
    public final ActivityCallBlocker_easydevsol blocker;
    public final TextView statusView;

    public ResetNumberListener(ActivityCallBlocker_easydevsol blocker, TextView statusView) {
        this.blocker = blocker;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        blocker.preferences.edit().clear().apply();
        statusView.setText(blocker.preferences.getString("number", "N.A"));
    }
}
