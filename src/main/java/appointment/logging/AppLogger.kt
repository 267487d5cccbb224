package appointment.logging

import android.util.Log

/**
 * Simple logger class.
 */
object AppLogger {

    /**
     * Duplicates are kept, so a listener added twice is notified twice, and each remove drops one
     * copy.
     */
    private val listeners = ArrayList<LogListener>()

    fun addListener(appointmentSchedulerLog: LogListener) {
        listeners.add(appointmentSchedulerLog)
    }

    /**
     * Outputs a debug message to logcat.
     *
     * @param tag Used to identify the source of this message.
     * @param message Message to log.
     */
    fun debug(tag: String, message: String) {
        // Listeners hear of the message before logcat does, and only logcat receives the tag.
        listeners.forEach { it.onLog(LogLevel.DEBUG, message) }
        Log.d(tag, message)
    }

    /**
     * Outputs an error message to logcat.
     *
     * @param tag Used to identify the source of this message.
     * @param message Message to log.
     */
    fun error(tag: String, message: String) {
        listeners.forEach { it.onLog(LogLevel.ERROR, message) }
        Log.e(tag, message)
    }

    /**
     * Outputs an informative message to logcat.
     *
     * @param tag Used to identify the source of this message.
     * @param message Message to log.
     */
    fun info(tag: String, message: String) {
        listeners.forEach { it.onLog(LogLevel.INFO, message) }
        Log.i(tag, message)
    }

    fun removeListener(appointmentSchedulerLog: LogListener) {
        listeners.remove(appointmentSchedulerLog)
    }

    /**
     * Outputs a warning message to logcat.
     *
     * @param tag Used to identify the source of this message.
     * @param message Message to log.
     */
    fun warning(tag: String, message: String) {
        listeners.forEach { it.onLog(LogLevel.WARNING, message) }
        Log.w(tag, message)
    }
}
