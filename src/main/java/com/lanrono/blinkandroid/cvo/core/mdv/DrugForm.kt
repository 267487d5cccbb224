/*
 * Holds a drug form's display label, its available dosages and the index of the selected one,
 * mapped to snake_case JSON keys.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugForm(
    @Json(name = "display_form")
    val displayForm: String,
    @Json(name = "dosages")
    val dosages: List<DrugDosage>,
    @Json(name = "selected_dosage_index")
    val selectedDosageIndex: Int,
)
