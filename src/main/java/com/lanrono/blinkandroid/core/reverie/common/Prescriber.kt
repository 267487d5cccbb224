/*
 * Holds a prescriber's name and npi and an optional phone number; Moshi generates its adapter from
 * the @Json keys.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prescriber(
    @Json(name = "name") val name: String,
    @Json(name = "npi") val npi: String,
    @Json(name = "phone_number") val phoneNumber: String?
)
