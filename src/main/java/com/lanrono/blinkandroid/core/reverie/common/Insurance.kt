/*
 * Holds one insurance record read from JSON. The keys is_primary, member_id, rx_bin, rx_group and
 * rx_pcn must be present and non-null, while the other four properties may be null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Insurance(
    @Json(name = "is_primary") val isPrimary: Boolean,
    @Json(name = "member_id") val memberId: String,
    @Json(name = "rx_bin") val rxBin: String,
    @Json(name = "rx_group") val rxGroup: String,
    @Json(name = "rx_pcn") val rxPcn: String,
    @Json(name = "plan_name") val planName: String?,
    @Json(name = "plan_type") val planType: String?,
    @Json(name = "last_eligibility_check") val lastEligibilityCheck: String?,
    @Json(name = "is_verified") val isVerified: Boolean?
)
