/*
 * Holds the optional list of address suggestions read from the JSON key suggestions.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressVerificationResult(
    @Json(name = "suggestions") val results: List<VerifiedAddress>? = null,
)
