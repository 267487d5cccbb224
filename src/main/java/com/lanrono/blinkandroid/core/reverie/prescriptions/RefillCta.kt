/*
 * Holds a refill call-to-action read from JSON, where text and type are required and color and
 * icon may be null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefillCta(
    @Json(name = "color") val color: String?,
    @Json(name = "icon") val icon: Icon?,
    @Json(name = "text") val text: String,
    @Json(name = "type") val type: String
)
