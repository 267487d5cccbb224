/*
 * JSON body holding one optional error string; if it is absent the string stays null.
 */
package com.lanrono.blinkandroid.cvo.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorApiResponse(
	@Json(name = "error")
	val error: String? = null
)
