package app.errors

import androidx.annotation.StringRes
import com.lanrono.blinkandroid.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The message shown for a failed request: a network failure asks the user to check the
 * connection, anything else gets the generic message.
 */
object ErrorUtil {
    @StringRes
    fun getErrorMessage(error: Throwable): Int = when (error) {
        is UnknownHostException, is SocketTimeoutException -> R.string.generic_network_error
        else -> R.string.generic_request_error
    }
}
