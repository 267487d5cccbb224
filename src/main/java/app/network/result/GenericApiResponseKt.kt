/*
 * Turns a response envelope into its result or throws a GenericApiError.
 */
package app.network.result

import com.lanrono.blinkandroid.cvo.network.GenericApiError
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse

/**
 * An error wins even when a result is present, and when both are null the thrown message falls
 * back to a fixed text.
 */
fun <T> GenericApiResponse<T>.unwrapOrThrow(): T = if (error != null || result == null) {
    throw GenericApiError(error?.message ?: "Result and error were both null")
} else {
    result
}
