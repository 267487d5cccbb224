package util.time;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats {@link java.util.Date} values, including {@link PreciseDate}, as RFC 3339 UTC
 * date/time strings.
 */
final class Rfc3339Formatter {
  /**
   * GMT and UTC give the same fields here, so output can end in 'Z'.
   */
  static final TimeZone UTC = TimeZone.getTimeZone("GMT");

  /**
   * Formats a Date into a date/time string with millisecond precision.
   *
   * @param date the time value to be formatted into a time string.
   * @return the formatted time string.
   */
  public static String formatMillis(Date date) {
    // A fresh calendar per call, since Calendar is not thread-safe.
    Calendar calendar = new GregorianCalendar(UTC, Locale.US);
    calendar.setTime(date);

    // 24 = full length
    StringBuilder res = new StringBuilder(24);
    // Field 1 is Calendar.YEAR; years past 9999 print more than four digits and years are never
    // negative in this field.
    appendPadded(res, calendar.get(1), 4);
    res.append('-');
    // Calendar months are zero-based, so 1 is added: January gives "01".
    appendPadded(res, calendar.get(Calendar.MONTH) + 1, 2);
    res.append('-');
    appendPadded(res, calendar.get(Calendar.DAY_OF_MONTH), 2);
    res.append('T');
    appendPadded(res, calendar.get(Calendar.HOUR_OF_DAY), 2);
    res.append(':');
    appendPadded(res, calendar.get(Calendar.MINUTE), 2);
    res.append(':');
    appendPadded(res, calendar.get(Calendar.SECOND), 2);
    res.append('.');
    // Example: 7 ms gives ".007", for output such as "2000-01-02T03:04:05.007Z".
    appendPadded(res, calendar.get(Calendar.MILLISECOND), 3);
    res.append('Z');
    return res.toString();
  }


  /**
   * Formats a Date into a date/time string with nanoseconds.
   *
   * @param date the time value to be formatted into a time string.
   * @return the formatted time string.
   */
  public static String formatNanos(Date date) {
    Calendar calendar = new GregorianCalendar(UTC, Locale.US);
    calendar.setTime(date);

    // 30 = full length
    StringBuilder res = new StringBuilder(30);
    appendPadded(res, calendar.get(1), 4);
    res.append('-');
    appendPadded(res, calendar.get(Calendar.MONTH) + 1, 2);
    res.append('-');
    appendPadded(res, calendar.get(Calendar.DAY_OF_MONTH), 2);
    res.append('T');
    appendPadded(res, calendar.get(Calendar.HOUR_OF_DAY), 2);
    res.append(':');
    appendPadded(res, calendar.get(Calendar.MINUTE), 2);
    res.append(':');
    appendPadded(res, calendar.get(Calendar.SECOND), 2);
    res.append('.');

    if (date instanceof PreciseDate) {
      // Only the sub-second fraction of the nanosecond timestamp is written.
      appendPaddedLong(res, ((PreciseDate)date).getNanos() % 1000000000L, 9);
    } else {
      // Plain dates only carry milliseconds.
      appendPaddedLong(res, calendar.get(Calendar.MILLISECOND) * 1000000L, 9);
    }
    res.append('Z');
    return res.toString();
  }

  /**
   * Left-pads with zeros to len digits; longer values are written in full, not truncated.
   */
  private static void appendPadded(StringBuilder builder, int value, int len) {
    String s = Integer.toString(value);
    for (int nZeroes = len - s.length(); nZeroes > 0; --nZeroes) {
      builder.append('0');
    }
    builder.append(s);
  }

  private static void appendPaddedLong(StringBuilder builder, long value, int len) {
    String s = Long.toString(value);
    for (int nZeroes = len - s.length(); nZeroes > 0; --nZeroes) {
      builder.append('0');
    }
    builder.append(s);
  }

}
