/*
 * Pairs an optional Icon with optional text; either JSON key may be absent or null when read.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
        @Json(name = "icon") val icon: Icon?,
        @Json(name = "text") val text: String?
)
