package com.lanrono.blinkandroid.core.reverie.prescriptions

import hh.Json
import hh.JsonClass

/**
 * Adapter is generated at build time; the JSON key equals the property name.
 */
@JsonClass(generateAdapter = true)
data class Prescriber(
  @Json(name = "name")
  val name: String,
)
