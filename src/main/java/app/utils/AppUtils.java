package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Small helpers shared by the call services and screens: the phone-number utility and its
 * "+<country code><national number>" form, and the running-service test.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static PhoneNumberUtil createPhoneNumberUtil(Context context) {
        return PhoneNumberUtil.getInstance();
    }

    /**
     * A contact's number as the call paths look it up: parsed for region PK (when it has no leading
     * plus) and, if valid for its region, "+<country code><national number>"; otherwise null.
     */
    public static String globalNumber(String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber numberInfo = phoneUtil.parse(number, "PK");
            if (phoneUtil.isValidNumberForRegion(numberInfo, phoneUtil.getRegionCodeForNumber(numberInfo))) {
                return "+" + numberInfo.getCountryCode() + numberInfo.getNationalNumber();
            }
        } catch (NumberParseException e) {
            Log.i(AppUtils.class.getName(), number + ": " + e.getMessage());
        }
        return null;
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
