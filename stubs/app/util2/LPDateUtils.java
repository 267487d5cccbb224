// Stand-in for the chat SDK's date helper (renamed vendor SDK, no registry serves it): the day a
// time falls on, "yesterday", and a date in the given pattern (or the locale's style when the
// pattern is empty), as the conversation's date headers use them.
package app.util2;

import android.text.TextUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LPDateUtils {
    /** The start (local midnight) of the day that the time falls on. */
    public static long getDayTimestamp(long timestamp) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static boolean isYesterday(long timestamp) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return getDayTimestamp(timestamp) == getDayTimestamp(yesterday.getTimeInMillis());
    }

    /** style is a java.text.DateFormat style (SHORT = 3), used when no pattern is given. */
    public static String getFormattedDate(String pattern, int style, long timestamp) {
        DateFormat format = TextUtils.isEmpty(pattern)
                ? DateFormat.getDateInstance(style, Locale.getDefault())
                : new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timestamp));
    }
}
