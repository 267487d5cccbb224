/*
 * Formats appointment dates and times for display. formatDateTimeRange takes milliseconds, while
 * formatDate, formatDateRange and formatDefaultDate take seconds and multiply by 1000, so passing
 * the wrong unit shifts the date by a factor of 1000. Each call builds fresh SimpleDateFormat
 * instances with the caller's locale.
 */
package app.messaging

import android.text.TextUtils
import app.errors.codes.ErrorCode
import evdedex.logging.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    private var TAG = "MessagingUI.StringUtils"
    private var DEFAULT_FORMAT = "MMMM dd, yyyy"

    fun formatDateTimeRange(startTime: Long, endTime: Long, dateFormat: String, timeFormat: String, locale: Locale): String {
        val appointmentInfo = StringBuilder()
        appointmentInfo.append(SimpleDateFormat(dateFormat, locale).format(Date(startTime)))
        appointmentInfo.append("\n")
        appointmentInfo.append(SimpleDateFormat(timeFormat, locale).format(Date(startTime)))
        // A non-positive end time leaves out the range, so the result is just the date, a newline
        // and the start time.
        if (endTime > 0) {
            appointmentInfo.append(" - ")
            appointmentInfo.append(SimpleDateFormat(timeFormat, locale).format(Date(endTime)))
        }

        return appointmentInfo.toString()
    }

    fun formatDateRange(startInSecond: Long, endInSecond: Long, dateFormat: String, locale: Locale): String {
        // Both ends go through formatDate, so each falls back to DEFAULT_FORMAT when the pattern
        // is blank or invalid. The result reads "<start> - <end>".
        return String.format("%1\$s - %2\$s", formatDate(startInSecond, dateFormat, locale), formatDate(endInSecond, dateFormat, locale))
    }

    fun formatDate(dateInSecond: Long, dateFormat: String, locale: Locale): String {
        val date: String

        // An empty pattern uses DEFAULT_FORMAT without trying to build a custom formatter.
        if (TextUtils.isEmpty(dateFormat)) {
            date = formatDefaultDate(dateInSecond, locale)
        } else {
            val appointmentDate = Date(dateInSecond * 1000)
            var simpleDateFormat: DateFormat

            try {
                // SimpleDateFormat throws on an invalid pattern; the error is logged and
                // DEFAULT_FORMAT is used instead.
                simpleDateFormat = SimpleDateFormat(dateFormat, locale)
            } catch (e: Exception) {
                Logger.error(TAG, ErrorCode.ERR_00000160, e.message.toString(), e)
                simpleDateFormat = SimpleDateFormat(DEFAULT_FORMAT, locale)
            }

            date = simpleDateFormat.format(appointmentDate)
        }

        return date
    }

    fun formatDefaultDate(dateInSecond: Long, locale: Locale): String {
        val appointmentDate = Date(dateInSecond * 1000)
        val simpleDateFormat = SimpleDateFormat(DEFAULT_FORMAT, locale)
        return simpleDateFormat.format(appointmentDate)
    }
}
