/*
 * Pairs a SolviTra under med_details with a string under my_meds.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicationCopy(
    @Json(name = "med_details") val solviTra: SolviTra,
    @Json(name = "my_meds") val jaldeRo: String
)
