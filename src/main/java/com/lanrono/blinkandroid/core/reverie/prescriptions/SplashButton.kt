/*
 * Pairs a label with a type string; both JSON keys are required and non-null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashButton(
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: String
)
