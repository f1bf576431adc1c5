/*
 * Counts the calendar days between a stored timestamp and now by comparing the local midnights of
 * both dates.
 */
package app.gps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * Whole calendar days from the given "yyyyMMdd_HHmmss" time to today: 0 for today, 1 for
     * yesterday.
     */
    public static long getDaysAgo(String date) throws ParseException {
        // Throws ParseException for text that does not match this pattern; the caller must handle
        // it.
        Date then = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(date);
        // Rounding absorbs 23- or 25-hour days: midnight to midnight across a spring clock change
        // is 82800000 ms, 0.958 days, which rounds to 1.
        return Math.round((startOfDay(new Date()) - startOfDay(then)) / 86400000.0);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
