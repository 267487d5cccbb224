/*
 * Holds optional pinned and price_category values, both defaulting to null; not a data class, so
 * equality is identity.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.fulfillment.FulfillmentType as PriceCategory

@JsonClass(generateAdapter = true)
class DrugStatus(
    @Json(name = "pinned") val pinned: Boolean? = null,
    @Json(name = "price_category") val priceCategory: PriceCategory? = null
)
