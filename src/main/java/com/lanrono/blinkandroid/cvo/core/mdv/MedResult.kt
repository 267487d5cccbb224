/*
 * Pairs a med_id string with its Monograph, both required when read from JSON.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedResult(
    @Json(name = "med_id") val medId: String,
    @Json(name = "monograph") val monograph: Monograph
)
