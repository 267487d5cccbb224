package logging

import android.util.Log

/**
 * The app's debug log: every message goes to logcat under one tag. Messages with arguments are
 * formatted with String.format.
 */
object AppLogger {
    private const val TAG = "Blink"

    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
