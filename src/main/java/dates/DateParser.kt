package dates

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

private val displayFormat = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US)
private val rawFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

/**
 * Reads the server's dates (ISO dates, or date-times with or without an offset) and makes the
 * dates the auto-refill screens show: the order day of a refill and the days shifted from it.
 */
class DateParser {

    fun now(): LocalDateTime = LocalDateTime.now()

    fun today(): LocalDateTime = LocalDate.now().atStartOfDay()

    /** The day of a date picker's selection (UTC midnight in milliseconds). */
    fun fromMillis(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()

    /** A date as typed and shown in the app's forms (MM/dd/yyyy). */
    fun format(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US))

    /** Null for a missing or unreadable value. */
    fun parseLocalDateTime(value: String?): LocalDateTime? {
        if (value.isNullOrBlank()) return null
        return runCatching { OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }
            .recoverCatching { LocalDateTime.parse(value) }
            .recoverCatching { LocalDate.parse(value.take(10)).atStartOfDay() }
            .getOrNull()
    }

    fun parseDateTime(value: String?): LocalDateTime? = parseLocalDateTime(value)

    fun parseDate(value: String?): Date? = parseLocalDateTime(value)?.toDate()

    /** Null when the day does not exist, e.g. February 30. */
    fun createDateTime(year: Int, month: Int, dayOfMonth: Int): LocalDateTime? =
        runCatching { LocalDate.of(year, month, dayOfMonth).atStartOfDay() }.getOrNull()

    /** The day [days] after [date], shown as text; null when the date can't be read. */
    fun shiftDate(date: String, days: Int?): String? = parseLocalDateTime(date)?.addDays(days ?: 0)?.formatDate()

    /** The refill is ordered on its refill day. */
    fun orderPlacedDate(date: String): String? = parseLocalDateTime(date)?.formatDate()

    /** Whole days from [from] to [to]; 0 when either is missing or unreadable. */
    fun daysBetween(from: String?, to: String?): Long {
        val start = parseLocalDateTime(from)?.toLocalDate() ?: return 0
        val end = parseLocalDateTime(to)?.toLocalDate() ?: return 0
        return ChronoUnit.DAYS.between(start, end)
    }
}

fun LocalDateTime.addDays(days: Int): LocalDateTime = plusDays(days.toLong())

fun LocalDateTime.plusDays(days: Int): LocalDateTime = plusDays(days.toLong())

fun LocalDateTime.formatDate(): String = format(displayFormat)

fun LocalDateTime.formatRaw(): String = format(rawFormat)

fun LocalDateTime.toRawString(): String = formatRaw()

fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())
