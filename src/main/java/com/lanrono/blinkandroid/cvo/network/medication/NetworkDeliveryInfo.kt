/*
 * Holds delivery details for a medication order, with each property taken from its snake_case JSON
 * key as mapped by @Json.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.NetworkDeliveryStatus as DeliveryStatus

/**
 * Moshi codegen builds the adapter. Because every field is nullable and defaults to null, any key
 * may be absent or null without failing the parse.
 */
@JsonClass(generateAdapter = true)
data class NetworkDeliveryInfo(
  @Json(name = "tracking_url") val trackingUrl: String? = null,
  @Json(name = "est_delivery") val estimatedDelivery: String? = null,
  @Json(name = "delivery_order_med_display_status") val orderDisplayStatus: String? = null,
  @Json(name = "status") val deliveryStatus: DeliveryStatus? = null,
  @Json(name = "address") val address: VerifiedAddress? = null,
  @Json(name = "shipper") val shipper: String? = null,
  @Json(name = "tracking_number") val trackingNumber: String? = null,
  @Json(name = "exception") val deliveryException: DeliveryException? = null
)
