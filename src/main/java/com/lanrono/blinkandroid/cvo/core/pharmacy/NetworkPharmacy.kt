/*
 * Describes a pharmacy read from JSON, with brand, four yes/no flags, location, name and npi, each
 * nullable and null when absent. Unlike its sibling models it is a plain class, so instances
 * compare by identity.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkPharmacy(
    @Json(name = "brand")
    val brand: PharmacyBrand? = null,
    @Json(name = "is_delivery")
    val isDelivery: Boolean? = null,
    @Json(name = "is_supersaver")
    val isSupersaver: Boolean? = null,
    @Json(name = "is_affiliated")
    val isAffiliated: Boolean? = null,
    @Json(name = "in_network")
    val isInNetwork: Boolean? = null,
    @Json(name = "location")
    val location: PharmacyLocation? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "npi")
    val npi: String? = null
)
