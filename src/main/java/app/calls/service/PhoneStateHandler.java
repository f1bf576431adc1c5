/*
 * Holds three static atomic flags, each starting true and shared by every instance; the class
 * overrides no listener callback.
 */
package app.calls.service;

import android.telephony.PhoneStateListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class PhoneStateHandler extends PhoneStateListener {
    public static AtomicBoolean activeFlag = new AtomicBoolean(true);
    public static AtomicBoolean pendingFlag = new AtomicBoolean(true);
    private static AtomicBoolean pendingCLicked = new AtomicBoolean(true);
}
