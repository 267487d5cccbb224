/*
 * Carries a delivery's address and estimated delivery text, both optional and defaulting to null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryShippingInfo(
    @Json(name = "address") val address: NetworkAddress? = null,
    @Json(name = "est_delivery") val estimatedDelivery: String? = null
)
