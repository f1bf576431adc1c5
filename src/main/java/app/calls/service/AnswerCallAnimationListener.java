/*
 * Completes an answer gesture once its animation ends, on Android O or later. It accepts the
 * ringing call when the answer-calls permission is held, detaches the call overlay and stops the
 * foreground service.
 */
package app.calls.service;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.ForeGroundStarter_easydevsol;

public class AnswerCallAnimationListener implements Animation.AnimationListener {
    /**
     * The service whose telecom manager and overlay fields this listener uses and then clears.
     */
    public final ForeGroundStarter_easydevsol starter;
    public AnswerCallAnimationListener(ForeGroundStarter_easydevsol foreGroundStarter_easydevsol) {
        starter=foreGroundStarter_easydevsol;
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Below O the listener does nothing, so the call keeps ringing and the service keeps
        // running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the permission the call is not accepted, yet the overlay is still removed
            // and the service is stopped.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.starter, "android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED) {
                this.starter.telecomManager.acceptRingingCall();
            }
            WindowManager windowManager = ForeGroundStarter_easydevsol.windowManager;
            if (windowManager != null) {
                ViewGroup overlayLayout = this.starter.overlayLayout;
                if (overlayLayout != null) {
                    windowManager.removeViewImmediate(overlayLayout);

                    // The window manager is a static field of the service class, shared by all its
                    // instances; nulling it and the view fields makes a second end event skip
                    // removal.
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
