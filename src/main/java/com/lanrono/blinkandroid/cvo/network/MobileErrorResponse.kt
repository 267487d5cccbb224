package com.lanrono.blinkandroid.cvo.network

import com.lanrono.blinkandroid.cvo.network.error.MobileApiError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * T appears in no field, so it only tags the type; both fields default to null.
 */
@JsonClass(generateAdapter = true)
data class MobileErrorResponse<T>(
	@Json(name = "error")
	val error: MobileApiError? = null,
	@Json(name = "message")
	val message: String? = null
)
