package app.announcer;

import android.content.DialogInterface;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.ActivitySMSAnnouncer_easydevsol;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    public final ActivitySMSAnnouncer_easydevsol announcer;

    public DialogCancelListener2(ActivitySMSAnnouncer_easydevsol sharedPreference) {
        announcer = sharedPreference;
    }

    @Override
    public void onClick(DialogInterface dialog, int param) {
        dialog.cancel();
        // Leaving the dialog this way always returns silentModeSwitch to unchecked.
        announcer.silentModeSwitch.setChecked(false);
    }
}
