/*
 * Pairs a condition code, exposed as id, with a description; both are non-null strings with
 * defaults.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicalCondition (
	@Json(name = "code") val id: String = "",
	@Json(name = "description") val description: String = ""
)
