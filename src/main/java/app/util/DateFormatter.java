/*
 * Holds shared US-locale SimpleDateFormat instances for several date patterns; formatDate is the
 * only method and uses the long written form.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

  private static SimpleDateFormat isoDateFormat =
      new SimpleDateFormat("yyyy-MM-dd",
          Locale.US);
  private static SimpleDateFormat longDateFormat =
      new SimpleDateFormat("MMMM dd, yyyy",
          Locale.US);
  private static SimpleDateFormat dateTimeFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
          Locale.US);
  private static SimpleDateFormat isoMillisFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
          Locale.US);
  private static SimpleDateFormat isoMicrosFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
          Locale.US);
  private static SimpleDateFormat isoSecondsFormat =
      new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
          Locale.US);
  private static SimpleDateFormat[] parsers = new SimpleDateFormat[]{isoSecondsFormat, isoMillisFormat, isoMicrosFormat, isoDateFormat};

  private static SimpleDateFormat weekdayFormat =
      new SimpleDateFormat("EEE. MMM dd ",
          Locale.US);

  /**
   * The month is spelled out in English and the day is padded to two digits, so the ninth of March
   * reads as "March 09," followed by the four-digit year.
   */
  public static String formatDate(Date date) {
    return longDateFormat.format(date);
  }

}
