/*
 * Delay request body: a required date under "expected_date" and an optional reason under "reason".
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieTaltaZoDelayRequestBody(
    @Json(name = "expected_date") val expectedDate: String,
    val reason: ReverieDelayReason?,
)
