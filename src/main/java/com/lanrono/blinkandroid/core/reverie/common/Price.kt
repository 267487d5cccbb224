/*
 * Holds an integer price, a required type string and an optional PriceData breakdown, mapped from
 * snake_case JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "price") val price: Int,
    @Json(name = "price_data") val priceData: PriceData?,
    @Json(name = "type") val type: String
)
