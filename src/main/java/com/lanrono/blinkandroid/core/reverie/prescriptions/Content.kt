/*
 * JSON model pairing an optional icon with text that must be present.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "icon") val icon: Icon?,
    @Json(name = "text") val text: String,
)
