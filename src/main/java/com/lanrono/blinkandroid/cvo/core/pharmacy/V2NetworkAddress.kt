package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the address object in the V2 address response structure.
 *
 * @param [city] The city of the pharmacy address
 * @param [state] The state of the pharmacy address
 * @param [street1] The first line of the street address
 * @param [street2] The second line of the street address
 * @param [zipCode] The zip code of the pharmacy address
 */
@JsonClass(generateAdapter = true)
data class V2NetworkAddress(
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "street1")
    val street1: String? = null,
    @Json(name = "street2")
    val street2: String? = null,
    @Json(name = "zip_code")
    val zipCode: String? = null,
)
