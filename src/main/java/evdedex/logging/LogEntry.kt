/*
 * Holds one log record (level, tag, message, optional throwable), stamps it with its creation
 * time, and renders it as a single timestamped text line.
 */
package evdedex.logging

import android.text.format.DateFormat
import app.util2.ExceptionUtils
import java.text.SimpleDateFormat
import java.util.Locale

class LogEntry(
    val level: LogLevel,
    val tag: String,
    val message: String,
    private val exception: Throwable?
) {
    /**
     * Wall-clock milliseconds taken when the entry is built, not when it is printed.
     */
    val timestamp: Long = System.currentTimeMillis()

    override fun toString(): String {
        val exceptionStr = exception?.let(ExceptionUtils::stackTraceToString).orEmpty()
        val timestampStr = try {
            // Uses Android's formatter, and falls back to SimpleDateFormat with a US locale when
            // that class can't be loaded; in both, kk gives hours 1-24.
            DateFormat.format(
                "yyyy-MM-dd kk:mm:ss.SSS",
                timestamp
            )
        } catch (e: NoClassDefFoundError) {
            SimpleDateFormat(
                "yyyy-MM-dd kk:mm:ss.SSS",
                Locale.US
            ).format(timestamp)
        }
        // The stack trace text, when present, follows the message directly with no separator.
        return "$timestampStr [${level.abbreviation}] [${tag}] ${message}${exceptionStr}"
    }

    override fun equals(other: Any?): Boolean {
        // The timestamp is left out, so entries with the same content logged at different times
        // compare equal; hashCode uses the same four fields.
        return this === other || other is LogEntry && level == other.level && tag == other.tag && message == other.message && exception == other.exception
    }

    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    companion object
}
