package app.home.dialogs;

import android.text.Html;
import android.util.Log;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;

/**
 * Shows logBuilder's text as HTML in statusText; it touches a view, so it must run on the main
 * thread.
 */
public final class PrivacyTextRunnable implements Runnable {
    private final ActivityHome_easydevsol activity;

    public PrivacyTextRunnable(ActivityHome_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.i("lengthL", "run: asdaca" + activity.logBuilder.length());
        activity.statusText.setText(Html.fromHtml(activity.logBuilder.toString().trim()));
    }
}
