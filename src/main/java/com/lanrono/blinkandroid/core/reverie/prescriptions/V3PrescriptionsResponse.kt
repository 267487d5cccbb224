/*
 * The prescriptions response body: a required list of Prescription and a required disclaimer
 * string, also Java-serializable.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class V3PrescriptionsResponse(
    @Json(name = "prescriptions") val prescriptions: List<Prescription>,
    @Json(name = "disclaimer") val disclaimer: String,
) : Serializable
