/*
 * Color, icon and text for display, each nullable, so the JSON may send null for any of them.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceDiscovery(
    @Json(name = "color")
    val color: String?,
    @Json(name = "icon")
    val icon: Icon?,
    @Json(name = "text")
    val text: String?
)
