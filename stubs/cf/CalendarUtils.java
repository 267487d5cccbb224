// Stand-in for the chat SDK's appointment-scheduler calendar helpers (renamed vendor SDK, no
// registry serves it).
package cf;

import android.content.Context;

import app.datepicker.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** The week days' one-letter names in the context's language, Sunday first (S, M, T ...). */
    public static String[] getWeekDayNames(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        SimpleDateFormat format = new SimpleDateFormat("EEEEE", locale);
        Calendar day = Calendar.getInstance(locale);
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY + i);
            names[i] = format.format(day.getTime());
        }
        return names;
    }

    /** The first day of the week where the device is, counted from Sunday (0). */
    public static int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek() - Calendar.SUNDAY;
    }

    /** Whether the two calendars fall on the same day. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** A time in milliseconds in the given date format, in the context's language. */
    public static String format(long time, String format, Context context) {
        return DateFormatter.INSTANCE.formatDate(DateFormatter.INSTANCE.toCalendar(time), format, context);
    }
}
