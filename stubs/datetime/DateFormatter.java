// Stand-in for the chat SDK's date formatter (renamed vendor SDK, no registry serves it): a
// timestamp in the given pattern, or in the locale's date and time style when the pattern is empty.
package datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** @param style a {@link DateFormat} style (SHORT = 3) used when no pattern is given */
    public static String format(String pattern, int style, long timestamp) {
        DateFormat format = pattern == null || pattern.isEmpty()
                ? DateFormat.getDateTimeInstance(style, style, Locale.getDefault())
                : new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timestamp));
    }
}
