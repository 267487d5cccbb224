/*
 * Holds a location's city, state code, zip code and list of health system names, all required and
 * non-null in JSON.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MdvLocationInfo(
    val city: String,
    @Json(name = "health_systems") val healthSystems: List<String>,
    @Json(name = "state_code") val stateCode: String,
    @Json(name = "zip_code") val zipCode: String
)
