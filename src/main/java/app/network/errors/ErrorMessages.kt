package app.network.errors

import com.lanrono.blinkandroid.R

/**
 * The messages that ErrorResponseInterceptor puts in the error body of a failed call.
 */
object ErrorMessages {
    val NETWORK_ERROR = R.string.error_network
    val GENERIC_ERROR = R.string.error_generic
}
