// Stand-in for the chat SDK's date helper of the off-hours message (renamed vendor SDK, no
// registry serves it): whether a time falls today or tomorrow, and its time of day or date in the
// given pattern (or the locale's style when the pattern is empty), the time in the given time zone.
package app.util2;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static boolean isToday(long timestamp) {
        return LPDateUtils.getDayTimestamp(timestamp) == LPDateUtils.getDayTimestamp(System.currentTimeMillis());
    }

    public static boolean isTomorrow(long timestamp) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return LPDateUtils.getDayTimestamp(timestamp) == LPDateUtils.getDayTimestamp(tomorrow.getTimeInMillis());
    }

    /** style is a java.text.DateFormat style (SHORT = 3), used when no pattern is given. */
    public static String formatTime(String pattern, int style, long timestamp, String timeZone) {
        DateFormat format = TextUtils.isEmpty(pattern)
                ? DateFormat.getTimeInstance(style, Locale.getDefault())
                : new SimpleDateFormat(pattern, Locale.getDefault());
        if (!TextUtils.isEmpty(timeZone)) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(timestamp));
    }

    public static String formatDate(String pattern, int style, long timestamp) {
        return LPDateUtils.getFormattedDate(pattern, style, timestamp);
    }
}
