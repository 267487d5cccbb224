/*
 * Each method maps one level to the android.util.Log call of the same level, passing tag, message
 * and throwable through unchanged; a null throwable logs the message alone.
 */
package evdedex.logging

import android.util.Log

/**
 * [LogBackend] that writes to the Android log.
 */
class AndroidLogBackend : LogBackend {
    override fun warn(tag: String, message: String, e: Throwable?) {
        Log.w(tag, message, e)
    }

    override fun error(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }

    override fun verbose(tag: String, message: String, e: Throwable?) {
        Log.v(tag, message, e)
    }

    override fun debug(tag: String, message: String, e: Throwable?) {
        Log.d(tag, message, e)
    }

    override fun info(tag: String, message: String, e: Throwable?) {
        Log.i(tag, message, e)
    }
}
