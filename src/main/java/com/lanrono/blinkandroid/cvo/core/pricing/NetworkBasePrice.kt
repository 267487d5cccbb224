/*
 * Describes one price as read from network JSON: an optional id, a display string, an optional
 * quantity, a raw numeric value and an optional display string with consultation.
 */
package com.lanrono.blinkandroid.cvo.core.pricing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkBasePrice constructor(
    @Json(name = "price_id") val priceId: String? = null,
    @Json(name = "display_value") val displayValue: String?,
    @Json(name = "quantity") val quantity: Float? = null,
    @Json(name = "raw_value") val rawValue: Float?,
    @Json(name = "display_value_with_consultation") val displayValueWithConsultation: String? = null
)
