/*
 * Models a delivery summary payload whose status, shipping and items keys all default to null, so
 * absent keys deserialize without error.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.NetworkDeliveryStatus as DeliveryStatus

@JsonClass(generateAdapter = true)
data class DeliverySummaryResponse(
    @Json(name = "status")
    val status: DeliveryStatus? = null,
    @Json(name = "shipping")
    val shippingInfo: DeliveryShippingInfo? = null,
    @Json(name = "items")
    val items: List<DeliveryItem>? = null,
)
