package app.home.dialogs;

import android.text.Html;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Shows privacyBuilder's text as HTML in privacyText; it touches a view, so it must run on the main
 * thread.
 */
public final class PrivacyTextRunnable implements Runnable {
    private final ActivityHome_easydevsol activity;

    public PrivacyTextRunnable(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.i("lengthL", "run: asdaca" + activity.privacyBuilder.length());
        activity.privacyText.setText(Html.fromHtml(activity.privacyBuilder.toString().trim()));
    }
}
