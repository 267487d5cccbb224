package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * phoneNumber and npi are required by the adapter; address may be null or missing.
 */
@JsonClass(generateAdapter = true)
data class Fulfillment(
    @Json(name = "address") val address: Address?,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "npi") val npi: String
)
