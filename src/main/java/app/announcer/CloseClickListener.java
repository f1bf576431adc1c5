/*
 * Click handler that closes the announcer screen by calling finish on the activity it was built
 * with.
 */
package app.announcer;

import android.view.View;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivityCallAnnouncer_easydevsol;

public class CloseClickListener implements View.OnClickListener {

    private final ActivityCallAnnouncer_easydevsol announcer;

    public CloseClickListener(ActivityCallAnnouncer_easydevsol announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onClick(View v) {
        announcer.finish();
    }
}
