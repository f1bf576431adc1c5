/*
 * On API 29 and up the task checks that its service is non-null and then reaches a throw that the
 * catch only logs; it changes no state and does nothing on older versions.
 */
package app.calls.service;

import android.os.Build;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Services.CallService_easydevsol;

import java.util.Objects;

public class CallServiceTask implements Runnable {
    public final CallService_easydevsol service;

    public CallServiceTask(CallService_easydevsol service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // A null service throws here instead and is logged by the same catch.
                Objects.requireNonNull(this.service);
                // Always fails with a NullPointerException, which is only logged
                throw null;
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }
}
