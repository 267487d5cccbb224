/*
 * Holds one dosage option of a drug, read from snake_case JSON keys; isCustomQuantityAllowed
 * becomes false when its key is absent.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugDosage(
    @Json(name = "display_dosage") val displayDosage: String,
    @Json(name = "is_custom_quantity_allowed") val isCustomQuantityAllowed: Boolean = false,
    @Json(name = "med_id") val medId: String,
    @Json(name = "quantities") val quantities: List<DrugQuantity>,
    @Json(name = "selected_quantity_index") val selectedQuantityIndex: Int,
    @Json(name = "dea_schedule") val deaSchedule: Int?,
    @Json(name = "telehealth") val telehealth: Telehealth
) {
    /**
     * True for any schedule value, including 0; only null gives false.
     */
    fun hasDeaSchedule() = deaSchedule != null
}
