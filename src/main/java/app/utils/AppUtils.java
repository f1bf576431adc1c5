package app.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Small helpers shared by the call services: the phone-number utility and the running-service test.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static PhoneNumberUtil createPhoneNumberUtil(Context context) {
        return PhoneNumberUtil.getInstance();
    }

    /**
     * True when a service of the given class appears in the running list. From Android O this list
     * only covers the caller's own services.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
