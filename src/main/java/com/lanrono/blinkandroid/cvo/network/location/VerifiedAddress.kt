/*
 * Holds one suggested address; all four fields are nullable but have no defaults, so each must be
 * passed to the constructor.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifiedAddress(
    @Json(name = "street") val street: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "zip_code") val zipCode: String?,
)
