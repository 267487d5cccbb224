/*
 * Wraps an optional Copy value and a required list of ReverieMyMedication, read from the JSON keys
 * copy and medications.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieMedicationResponse(
    @Json(name = "copy") val copy: Copy?,
    @Json(name = "medications") val reverieMyMedications: List<ReverieMyMedication>
)
