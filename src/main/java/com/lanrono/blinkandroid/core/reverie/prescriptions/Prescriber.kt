/*
 * Holds one prescriber name, mapped to the JSON key name.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prescriber(
  @Json(name = "name")
  val name: String,
)
