/*
 * Holds telehealth eligibility data read from JSON; every property has a default, so any of the
 * four keys may be absent.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Telehealth(
    @Json(name = "eligible_quantities") val eligibleQuantities: List<Float>? = null,
    @Json(name = "condition") val condition: String? = null,
    @Json(name = "is_med_id_subs_eligible") val isMedIdSubsEligible: Boolean = false,
    @Json(name = "is_med_id_telemed_eligible") val isMedIdTelemedEligible: Boolean = false
)
