package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entry inside each [CartComparisonResult] field.
 *
 * @property totalPriceNetwork [NetworkBasePrice] the total price for the entry.
 * @property items         List of medications in the cart.
 * @property removedMeds    List of removedMeds from the cart.
 */
@JsonClass(generateAdapter = true)
data class CartComparisonEntry(
    @Json(name = "total_price") val totalPriceNetwork: NetworkBasePrice? = null,
    @Json(name = "items") val items: List<NetworkCartItem>? = null,
    @Json(name = "removed_meds") val removedMeds: List<NetworkCartItem>? = null
)
