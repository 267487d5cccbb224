package com.lanrono.blinkandroid.core.reverie.common

import moshi.Json
import moshi.JsonClass

/**
 * Both fields are required; a null or missing value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class MedicationCopy(
    @Json(name = "med_details") val solviTra: SolviTra,
    @Json(name = "my_meds") val jaldeRo: String
)
