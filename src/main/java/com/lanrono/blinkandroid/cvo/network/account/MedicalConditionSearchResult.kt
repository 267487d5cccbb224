/*
 * Wraps an optional list of medical conditions read from medical_conditions, null when absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicalConditionSearchResult (
	@Json(name = "medical_conditions") val medicalConditions: List<MedicalCondition>? = null
)
