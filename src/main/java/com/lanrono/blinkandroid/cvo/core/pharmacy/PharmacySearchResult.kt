package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Represents the search response which is a list of found pharmacies with optional latitude,
 * longitude, and zip code.
 *
 * @param [pharmacies] List of found pharmacies stored under the key "results"
 * @param [lat] Latitude of the search
 * @param [lng] Longitude of the search
 * @param [zipCode] Zip code of the search
 */
@JsonClass(generateAdapter = true)
data class PharmacySearchResult(
    @Json(name = "lat")
    val lat: BigDecimal? = null,
    @Json(name = "lng")
    val lng: BigDecimal? = null,
    @Json(name = "results")
    val pharmacies: List<NetworkPharmacy>,
    @Json(name = "zip_code")
    val zipCode: String? = null,
)
