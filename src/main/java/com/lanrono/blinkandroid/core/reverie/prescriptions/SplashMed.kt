/*
 * Holds a required medication name and description and is decoded as an element of SplashCopy's
 * meds list.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashMed(
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
)
