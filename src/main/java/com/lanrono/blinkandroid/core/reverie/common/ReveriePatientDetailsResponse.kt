/*
 * Holds an address, a list of insurances and a fulfillment, read from JSON keys of the same names;
 * only insurances is non-null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReveriePatientDetailsResponse(
        @Json(name = "address")
        val address: Address?,
        @Json(name = "insurances")
        val insurances: List<Insurance>,
        @Json(name = "fulfillment")
        val fulfillment: Fulfillment?
)
