/*
 * One item to add: a prescription id and a key, both required, plus an optional survey response
 * id.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieAddItem(
    @Json(name = "prescription_id") val prescriptionId: String,
    @Json(name = "key") val key: String,
    @Json(name = "survey_response_id") val surveyResponseId: String? = null
)
