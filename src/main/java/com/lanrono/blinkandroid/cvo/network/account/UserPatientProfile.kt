/*
 * Patient health profile made of three lists, read from "allergies", "medical_conditions" and
 * "other_medications"; any list that is absent defaults to null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPatientProfile(
    @Json(name = "allergies")
    val allergens: List<Allergen>? = null,

    @Json(name = "medical_conditions")
    val medicalConditions: List<MedicalCondition>? = null,

    @Json(name = "other_medications")
    val otherMedications: List<OtherMedication>? = null,
)
