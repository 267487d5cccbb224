/*
 * Pairs an optional string value with its optional display text; absent JSON keys leave either
 * null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayableStringValue(
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "display_value")
    val displayValue: String? = null
)
