/*
 * Groups fulfillment options by channel (courier, delivery, pickup and digital), and each
 * channel's list may be absent.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentOptions(
    @Json(name = "courier") val courier: List<FulfillmentOption>?,
    @Json(name = "delivery") val delivery: List<FulfillmentOption>?,
    @Json(name = "pickup") val pickup: List<FulfillmentOption>?,
    @Json(name = "digital") val digital: List<FulfillmentOption>?
)
