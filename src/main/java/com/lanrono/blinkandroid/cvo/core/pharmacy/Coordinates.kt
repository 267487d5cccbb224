/*
 * Holds a latitude and longitude as nullable decimals, mapped to the JSON keys lat and lng.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "lat")
    var lat: BigDecimal? = null,
    @Json(name = "lng")
    val lng: BigDecimal? = null
)
