/*
 * Response with optional message, info and system message, all nullable, so any may be absent from
 * the JSON.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.SystemMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestRxResponse(
    val message: String?,
    val info: String?,
    @Json(name = "system_message") val systemMessage: SystemMessage?
)
