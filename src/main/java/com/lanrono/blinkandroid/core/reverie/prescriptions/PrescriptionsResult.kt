/*
 * Decoded prescriptions response; both the prescription list and the splash_copy object must be
 * present and non-null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrescriptionsResult(
    @Json(name = "prescriptions")
    val prescriptions: List<Prescription>,
    @Json(name = "splash_copy")
    val splashCopy: SplashCopy
)
