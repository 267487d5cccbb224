/*
 * Holds six optional string fields, with quantity and days supply kept as text, each bound to its
 * snake_case JSON key and null when absent.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleDetails(
    @Json(name = "type") val type: String? = null,
    @Json(name = "patient_id") val patientId: String? = null,
    @Json(name = "med_name_id") val medNameId: String? = null,
    @Json(name = "national_drug_code") val nationalDrugCode: String? = null,
    @Json(name = "quantity") val quantity: String? = null,
    @Json(name = "days_supply") val daysSupply: String? = null
)
