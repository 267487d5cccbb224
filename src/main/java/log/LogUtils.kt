package log

import android.util.Log

/**
 * The structured-content helpers' log (`LogUtils.logger.error(tag, message)`): messages go to
 * logcat under the caller's tag.
 */
object LogUtils {
    @JvmField
    val logger = Logger()

    class Logger {
        fun error(tag: String, message: String) {
            Log.e(tag, message)
        }
    }
}
