/*
 * JSON pricing note with an optional color, icon, text lines and call-to-action list; any of them
 * may be absent or null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdditionalPricingInfo(
    @Json(name = "color") val color: String?,
    @Json(name = "icon") val icon: Icon?,
    @Json(name = "text") val text: List<String>?,
    @Json(name = "ctas") val ctas: List<CopyCta>?,
)
