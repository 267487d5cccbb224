/*
 * Groups four fulfillment sections, local pickup and home delivery variants, each mapped from a
 * snake_case JSON key; none has a default, so every key is required when read.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class FulfillmentOptions(
    @Json(name = "local_pickup_with_quicksave")
    val localPickupWithQuicksave: FulfillmentOptionsSection,

    @Json(name = "home_delivery")
    val homeDelivery: FulfillmentOptionsSection,

    @Json(name = "local_pickup")
    val localPickup: FulfillmentOptionsSection,

    @Json(name = "home_delivery_with_insurance")
    val homeDeliveryWithInsurance: FulfillmentOptionsSection
)
