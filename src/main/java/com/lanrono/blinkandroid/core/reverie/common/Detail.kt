/*
 * Maps a JSON object of medication, supply, quantity and price keys to typed properties, with the
 * property taltaZoOptedIn read from key auto_refill_opted_in.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties such as days_supply, description, form, med_id, med_name, quantity and
 * rxos_prescription_id must be present and non-null or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class Detail(
    @Json(name = "auto_refill_opted_in") val taltaZoOptedIn: Boolean?,
    @Json(name = "days_supply") val daysSupply: Double,
    @Json(name = "description") val description: String,
    @Json(name = "dosage") val dosage: String?,
    @Json(name = "form") val form: String,
    @Json(name = "is_privia") val isPrivia: Boolean?,
    @Json(name = "med_id") val medId: String,
    @Json(name = "med_name") val medName: String,
    @Json(name = "ndc") val ndc: String?,
    @Json(name = "plan_classification") val planClassification: String?,
    @Json(name = "quantity") val quantity: Double,
    @Json(name = "retail_price") val retailPrice: Int?,
    @Json(name = "rxos_order_id") val rxosOrderId: String?,
    @Json(name = "rxos_prescription_id") val rxosPrescriptionId: String,
    @Json(name = "status") val status: String?
)
