/*
 * Runnable that moves from the splash screen to the home activity and closes the splash behind it.
 */
package app.home.dialogs;

import android.content.Intent;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivityHome_easydevsol;
import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.ActivitySplash_easydevsol;

public final class SplashToHomeRunnable implements Runnable {
    private final ActivitySplash_easydevsol activity;

    public SplashToHomeRunnable(ActivitySplash_easydevsol activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent goToHome = new Intent(activity, ActivityHome_easydevsol.class);
        activity.startActivity(goToHome);
        // finish removes the splash from the back stack, so pressing Back on the home screen does
        // not return to it.
        activity.finish();
    }
}
