/*
 * Enrollment payload with content and title strings, a CTA list and an IneligibilityReason, all
 * optional in the JSON.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaltaZoEnrollment(
    @Json(name = "content") val content: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "ctas") val ctas: List<CopyCta>?,
    @Json(name = "ineligibility_reason") val ineligibilityReason: IneligibilityReason?,
)
