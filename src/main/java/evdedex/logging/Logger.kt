package evdedex.logging

import app.errors.codes.ErrorCode
import com.evdedex.infra.Infra

/**
 * Logger that keeps recent entries in memory and passes them on to a [LogBackend]
 * when their level is at or above the minimum level.
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
object Logger {

    /**
     * All backend output uses the tag "EvdeDex"; the caller's tag goes into the message.
     */
    private var backend: LogBackend = AndroidLogBackend()

    // In-memory buffer of the most recent log entries
    private val buffer = LogBuffer(100)

    // Entries at this level or more severe are also sent to the backend
    private var minLevel = LogLevel.INFO
    private var maskingEnabled = true

    init {
        val startMessage = "== Start of EvdeDex Logs =="
        // The start line is buffered at minLevel, INFO, so getLines(INFO) or any less severe
        // filter includes it.
        buffer.append(
            LogEntry(
                minLevel,
                "EvdeDex",
                startMessage,
                null
            )
        )
    }

    /**
     * Verbose Logging Wrapper
     */
    fun verbose(tag: String, message: String) {
        verbose(tag, message, null)
    }

    /**
     * Verbose Logging Wrapper
     */
    fun verbose(tag: String, message: String, e: Throwable?) {
        val level = LogLevel.VERBOSE
        val logEntry = LogEntry(level, tag, message, e)
        buffer.append(logEntry)
        // Every entry is buffered whatever its level; only the backend output is filtered. With
        // minLevel INFO, verbose entries never reach the backend.
        if (level <= minLevel) {
            backend.verbose("EvdeDex", "[[${tag}]]  ${message}", e)
        }
    }

    /**
     * Debug Logging Wrapper
     */
    fun debug(tag: String, message: String) {
        debug(tag, message, null)
    }

    /**
     * Logger wrapper for .debug call
     */
    fun debug(tag: String, message: String, e: Throwable?) {
        val level: LogLevel = LogLevel.DEBUG
        val logEntry = LogEntry(level, tag, message, e)
        buffer.append(logEntry)
        if (level <= minLevel) {
            backend.debug("EvdeDex", "[[${tag}]]  ${message}", e)
        }
    }

    /**
     * Debug logger wrapper with a [LogFlow] added to the tag
     */
    fun debug(tag: String, flowTag: LogFlow, message: String) {
        // For example, tag "Chat" with the DIALOGS flow becomes "Chat::MULTI_DIALOG_FLOW".
        debug("$tag::${flowTag.apiName}", message)
    }

    /**
     * Error logger wrapper with an [ErrorCode]
     */
    fun error(
        tag: String, errCode: ErrorCode, message: String
    ) {
        error(tag, errCode, message, null)
    }

    /**
     * Error logger wrapper with an [ErrorCode] and an optional throwable
     */
    fun error(
        tag: String,
        errCode: ErrorCode,
        message: String,
        e: Throwable?
    ) {
        val level: LogLevel = LogLevel.ERROR
        // The error code name is put in front, giving for example "[SOME_CODE] message".
        val nMessage = StringBuilder("").append("[").append(errCode.name)
            .append("] ").append(message).toString()

        val logEntry = LogEntry(level, tag, nMessage, e)
        buffer.append(logEntry)

        if (level <= minLevel) {
            val fullLog = StringBuilder("")
                .append("[[${tag}]]")
                .append("  ")
                .append("[${errCode.name}] ")
                .append(message)
                .toString()
            backend.error("EvdeDex", fullLog, e)
        }

        // This runs after the entry is buffered and sent to the backend, so the error is recorded
        // even if this step fails.
        val instance = Infra.instance
        if (instance.isInitialized()) {
            instance.getLoggos().reportError()
        }
    }

    /**
     * Error logger wrapper with a [LogFlow] added to the tag
     */
    fun error(tag: String, flowTag: LogFlow, errCode: ErrorCode, message: String) {
        error("$tag::${flowTag.apiName}", errCode, message)
    }

    /**
     * Error logger wrapper with a [LogFlow] added to the tag and a throwable
     */
    fun error(tag: String, flowTag: LogFlow, errCode: ErrorCode, message: String, e: Throwable) {
        error("$tag::${flowTag.apiName}", errCode, message, e)
    }

    /**
     * Returns the buffered lines whose level
     * is <= {level}
     *
     * @return List<LogEntry>
     */
    fun getLines(level: LogLevel): List<LogEntry> {
        // Returns a copy; later appends do not change the returned list.
        return buffer.filterByLevel(level)
    }

    /**
     * Info Logging Wrapper
     */
    fun info(tag: String, message: String) {
        info(tag, message, null)
    }

    /**
     * Info Logging wrapper
     */
    fun info(tag: String, message: String, e: Throwable?) {
        val level: LogLevel = LogLevel.INFO
        val logEntry = LogEntry(level, tag, message, e)
        buffer.append(logEntry)
        if (level <= minLevel) {
            backend.info("EvdeDex", "[[${tag}]]  ${message}", e)
        }
    }

    /**
     * Info logger wrapper with a [LogFlow] added to the tag
     */
    fun info(tag: String, flowTag: LogFlow, message: String) {
        info("$tag::${flowTag.apiName}", message)
    }

    /**
     * Info logger wrapper with a [LogFlow] added to the tag and a throwable
     */
    fun info(tag: String, flowTag: LogFlow, message: String, e: Throwable) {
        info("$tag::${flowTag.apiName}", message, e)
    }

    /**
     * Returns the value as text, masked when masking is enabled.
     * Null stays null and an empty text stays empty.
     */
    fun maskPii(pii: Any?): String? {
        return if (maskingEnabled) {
            // Only the length being zero shows through: any non-empty value becomes eight
            // asterisks, whatever its length.
            pii?.toString()?.let { if (it.isNotEmpty()) "********" else "" }
        } else {
            pii?.toString()
        }
    }

    /**
     * Wrapper for .warn call
     */
    fun warn(tag: String, message: String) {
        warn(tag, message, null)
    }

    /**
     * Wrapper for .warn call with an optional throwable
     */
    fun warn(
        tag: String,
        message: String,
        e: Throwable?
    ) {
        val level: LogLevel = LogLevel.WARNING
        val logEntry = LogEntry(level, tag, message, e)
        buffer.append(logEntry)
        if (level <= minLevel) {
            backend.warn("EvdeDex", "[[$tag]]  $message", e)
        }
    }

    /**
     * Warn logger wrapper with an [ErrorCode]
     */
    fun warn(tag: String, errCode: ErrorCode, message: String) {
        warn(tag, "[${errCode.name}] $message", null)
    }

    /**
     * .warn wrapper with a [LogFlow] added to the tag and a throwable
     */
    fun warn(tag: String, flowTag: LogFlow, message: String, e: Throwable) {
        warn("$tag::${flowTag.apiName}", message, e)
    }
}
