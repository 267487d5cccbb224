/*
 * Carries the med_name_id of a slug search result; it is null when the key is absent or null.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMedicationBySlugResponse(@Json(name = "med_name_id") val medNameId: String? = null)
