/*
 * Groups the prices of a purchase: a base price and a price after coupons, both NetworkBasePrice,
 * plus a price category and a consultation price string, each defaulting to null.
 */
package com.lanrono.blinkandroid.cvo.core.pricing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.fulfillment.FulfillmentType as PriceCategory

@JsonClass(generateAdapter = true)
data class PurchasePrice constructor(
    @Json(name = "base_price") val networkBasePrice: NetworkBasePrice? = null,
    @Json(name = "price_category") val priceCategory: PriceCategory? = null,
    @Json(name = "price_with_coupons") val priceWithCouponsNetwork: NetworkBasePrice? = null,
    @Json(name = "consultation_price") val consultationPrice: String? = null
)
