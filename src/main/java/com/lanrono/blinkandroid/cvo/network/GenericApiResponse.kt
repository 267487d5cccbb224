/*
 * Response envelope with an optional typed result, an ApiError and a message, all defaulting to
 * null; hasError looks only at error and ignores message.
 */
package com.lanrono.blinkandroid.cvo.network

import com.lanrono.blinkandroid.cvo.network.error.ApiError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericApiResponse<T>(
	@Json(name = "result")
	val result: T? = null,
	@Json(name = "error")
	val error: ApiError? = null,
	@Json(name = "message")
	val message: String? = null
) {
	fun hasError(): Boolean = error != null
}
