/*
 * Groups a pharmacy's address, coordinates, fax, phone and id, each optional with a null default;
 * the JSON key address maps to the property addressV2.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmacyLocation(
    @Json(name = "address")
    val addressV2: V2NetworkAddress? = null,
    @Json(name = "coordinates")
    val coordinates: Coordinates? = null,
    @Json(name = "fax")
    val fax: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "phone")
    val phone: String? = null
)
