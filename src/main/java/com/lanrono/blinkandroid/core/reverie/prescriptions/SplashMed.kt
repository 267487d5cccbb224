package com.lanrono.blinkandroid.core.reverie.prescriptions

import hh.Json
import hh.JsonClass

@JsonClass(generateAdapter = true)
data class SplashMed(
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
)
