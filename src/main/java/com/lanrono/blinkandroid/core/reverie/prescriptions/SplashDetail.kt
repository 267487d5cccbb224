package com.lanrono.blinkandroid.core.reverie.prescriptions

import hh.Json
import hh.JsonClass

@JsonClass(generateAdapter = true)
data class SplashDetail(
  @Json(name = "text") val text: String,
  @Json(name = "icon") val icon: Icon,
)
