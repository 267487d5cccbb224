/*
 * Holds one item's detail as decoded from JSON, each property bound to a snake_case key; med_id,
 * description, med_name, med_name_id and rxos_prescription_id are non-null, and the other five may
 * be null.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieItemDetail(
    @Json(name = "id") val id: String?,
    @Json(name = "med_id") val med_id: String,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "description") val description: String,
    @Json(name = "retail_price") val retailPrice: Float?,
    @Json(name = "med_name") val medName: String,
    @Json(name = "med_name_id") val medNameId: String,
    @Json(name = "rxos_prescription_id") val rxOsPrescriptionId: String,
    @Json(name = "survey_id") val surveyId: Int?,
    @Json(name = "box_warning") val boxWarning: BoxWarning?
)
