/*
 * Pairs an optional number with its optional display text; absent JSON keys leave either null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayableDoubleValue(
    @Json(name = "value")
    val value: Double? = null,
    @Json(name = "display_value")
    val displayValue: String? = null
)
