/*
 * Holds a postal address as exchanged in JSON; every field defaults to null except isVerified,
 * which defaults to true.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkAddress(
    @Json(name = "address1") val address1: String? = null,
    @Json(name = "address2") val address2: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "zip_code") val zipCode: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean = true,
    @Json(name = "source") val source: String? = null,
    @Json(name = "special_instructions") val specialInstructions: String? = null,
)
