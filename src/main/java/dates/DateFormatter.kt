package dates

import java.time.LocalDateTime

/**
 * Shows a date the way the auto-refill screens show it (see [formatDate]).
 */
object DateFormatter {
    fun format(date: LocalDateTime): String = date.formatDate()
}
