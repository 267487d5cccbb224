/*
 * A price entry with a required integer id and price, plus price data, type and key that may each
 * be null or absent.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.PriceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemPrice(
    @Json(name = "id") val id: Int,
    @Json(name = "price") val price: Int,
    @Json(name = "price_data") val priceData: PriceData?,
    @Json(name = "type") val type: String?,
    @Json(name = "key") val key: String?
)
