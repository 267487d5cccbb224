/*
 * Holds one pricing tier read from JSON. accessId is a non-null Long with no default, so its key
 * is required, while every other property is nullable and the dates stay as unparsed strings.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingTier(
    @Json(name = "access_id") val accessId: Long,
    @Json(name = "ended_on") val endedOn: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "pharmacy_network_id") val pharmacyNetworkId: Int?,
    @Json(name = "started_on") val startedOn: String?,
    @Json(name = "tier") val tier: String?,
    @Json(name = "tier_type") val tierType: String?
)
