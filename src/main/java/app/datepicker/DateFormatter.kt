/*
 * Turns epoch milliseconds and Calendar values into locale-aware strings for a date picker:
 * formatted dates, weekday and month names, and lists of selectable years and months between a
 * minimum and maximum date. Every text formatter takes its locale from getLocale, so output
 * follows the context's configuration. getMonthNamesInRange picks entries from getMonthNames,
 * which builds its list through formatMonth.
 */
package app.datepicker

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {

    fun toCalendar(time: Long): Calendar {
        return Calendar.getInstance().apply { timeInMillis = time }
    }

    fun formatDate(calendar: Calendar, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(calendar.time)
    }

    fun formatWeekday(calendar: Calendar, context: Context): String {
        return SimpleDateFormat("EEEE", getLocale(context)).format(calendar.time)
    }

    /**
     * Returns seven narrow ("EEEEE") weekday names that always start with Sunday, whatever the
     * locale's first day of week is, by moving one Calendar through each weekday in turn.
     */
    fun getWeekdayNames(context: Context): List<String> {
        return mutableListOf<String>().apply {
            val formatter = SimpleDateFormat("EEEEE", getLocale(context))
            val startWeekday = intArrayOf(
                Calendar.SUNDAY,
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY
            )
            val calendar = Calendar.getInstance()
            for (i in startWeekday.indices) {
                calendar.set(Calendar.DAY_OF_WEEK, startWeekday[i])
                add(formatter.format(calendar.time))
            }
        }
    }

    /**
     * On API 24 and later this takes the first entry of the configuration's locale list; older
     * versions only expose the single deprecated locale field.
     */
    fun getLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            @Suppress("Deprecation")
            context.resources.configuration.locale
        }
    }

    /**
     * The list is January-first, so each name's index equals its Calendar.MONTH value, which
     * getMonthNamesInRange relies on.
     */
    fun getMonthNames(context: Context): List<String> {
        return mutableListOf<String>().apply {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            for (i in 0..11) {
                add(formatMonth(calendar, context))
                // Calendar.add clamps the day of month, so if today is the 31st, January 31
                // becomes February 28 or 29 instead of rolling into March, and each month name
                // stays in sequence.
                calendar.add(Calendar.MONTH, 1)
            }
        }
    }

    /**
     * Chooses months for the year shown in currentDate: a single-year range gives min month
     * through max month; the min year gives min month through December; the max year gives January
     * through max month; any other year gives all twelve. Example: min March 2020, max August
     * 2022, current 2020 gives March to December (10 names), current 2021 gives all 12.
     */
    fun getMonthNamesInRange(
        minDate: Calendar,
        maxDate: Calendar,
        currentDate: Calendar,
        context: Context
    ): List<String> {
        val fullMonthsIndexes = mutableListOf<Int>()
        // Checked first, so for a single-year range currentDate is not consulted at all.
        if (minDate[Calendar.YEAR] == maxDate[Calendar.YEAR]) {
            for (i in minDate[Calendar.MONTH]..maxDate[Calendar.MONTH]) {
                fullMonthsIndexes.add(i)
            }
        } else if (minDate[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
            for (i in minDate[Calendar.MONTH]..Calendar.DECEMBER) {
                fullMonthsIndexes.add(i)
            }
        } else if (maxDate[Calendar.YEAR] == currentDate[Calendar.YEAR]) {
            for (i in Calendar.JANUARY..maxDate[Calendar.MONTH]) {
                fullMonthsIndexes.add(i)
            }
        } else {
            return getMonthNames(context)
        }

        val fullMonths = mutableListOf<String>()
        val getMonthNames = getMonthNames(context)
        for (i in fullMonthsIndexes) {
            fullMonths.add(getMonthNames[i])
        }

        return fullMonths
    }

    fun formatMonth(calendar: Calendar, context: Context): String {
        return SimpleDateFormat("MMMM", getLocale(context)).format(calendar.time)
    }

    /**
     * Inclusive list of years, for example 2020 to 2022 gives [2020, 2021, 2022]; if the max year
     * is below the min year the list is empty.
     */
    fun getYears(minDate: Calendar, maxDate: Calendar): List<Int> {
        return mutableListOf<Int>().apply {
            ((minDate[Calendar.YEAR])..(maxDate[Calendar.YEAR])).forEach {
                add(it)
            }
        }
    }
}
