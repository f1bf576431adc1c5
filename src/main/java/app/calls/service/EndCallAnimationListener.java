/*
 * Ends the current call once its animation finishes on API 28 or later. It follows the same steps
 * as the answer listener but calls endCall: end the call if permitted, detach the overlay, clear
 * the shared fields and stop the service.
 */
package app.calls.service;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;

public class EndCallAnimationListener implements Animation.AnimationListener {
    public final ForeGroundStarter_easydevsol starter;
    public EndCallAnimationListener(ForeGroundStarter_easydevsol foreGroundStarter_easydevsol) {
         starter=foreGroundStarter_easydevsol;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Its floor is API 28, higher than the answer listener's O check; below it nothing
        // happens.
        if (Build.VERSION.SDK_INT >= 28) {
            // Ending the call is gated by the same ANSWER_PHONE_CALLS permission used for
            // accepting.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.starter, "android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED) {
                this.starter.telecomManager.endCall();
            }
            WindowManager windowManager = ForeGroundStarter_easydevsol.windowManager;
            if (windowManager != null) {
                ViewGroup overlayLayout = this.starter.overlayLayout;
                if (overlayLayout != null) {
                    windowManager.removeViewImmediate(overlayLayout);
                    // Nulling the static window manager and the view fields makes a repeated end
                    // event skip the removal.
                    ForeGroundStarter_easydevsol.windowManager = null;
                    this.starter.overlayLayout = null;
                    this.starter.callScreenView = null;
                }
            }
            // Runs even when nothing was detached, for example when the overlay was already null.
            this.starter.stopSelf();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
