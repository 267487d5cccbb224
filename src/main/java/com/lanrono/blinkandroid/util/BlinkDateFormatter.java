/*
 * Parses date strings in dash, slash or full timestamp form and formats them for display, using
 * shared static SimpleDateFormat instances. The parsers and the delivery formatter use Locale.US,
 * while the numeric and long display formats follow the device locale. Most string methods catch
 * any exception, print its stack trace and return null, or -1 for milliseconds, instead of
 * throwing.
 */
package com.lanrono.blinkandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BlinkDateFormatter {

    static SimpleDateFormat sDateParserDash = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    static SimpleDateFormat sDateParserSlash = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    static SimpleDateFormat sFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    static SimpleDateFormat mFullDateFormatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    static SimpleDateFormat mFullDateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * The pattern ends in a space, so formatted delivery dates carry a trailing space after the
     * weekday, period, month abbreviation and day.
     */
    static SimpleDateFormat mDeliveryDateFormatter = new SimpleDateFormat("EEE. MMM dd ", Locale.US);

    public static String formatDeliveryDate(Date date) {
        return mDeliveryDateFormatter.format(date);
    }
    public static String formatDeliveryDate(String date) {
        try {
            // Expects yyyy-MM-dd input; any other shape returns null after logging.
            Date d = sDateParserDash.parse(date);
            return formatDeliveryDate(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFormattedDate(final String date) {
        try {
            Date d = sDateParserDash.parse(date);
            return sFormatter.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFullDate(final String date) {
        try {
            Date d = sDateParserDash.parse(date);
            return mFullDateFormatter.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long getDateMilliseconds(final String date) {
        try {
            // This parser alone expects slashes; the time is midnight in the default time zone.
            Date d = sDateParserSlash.parse(date);
            return d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static Date parseFullDate(String date) {
        try {
            // Only ParseException is caught, so a null string still throws out of this method.
            return mFullDateParser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same long format as getFullDate, but starting from a Date.
     */
    public static String formatDate(final Date d) {
        return mFullDateFormatter.format(d);
    }
}
