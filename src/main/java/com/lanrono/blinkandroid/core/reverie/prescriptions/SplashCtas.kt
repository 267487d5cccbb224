package com.lanrono.blinkandroid.core.reverie.prescriptions

import hh.Json
import hh.JsonClass

@JsonClass(generateAdapter = true)
data class SplashCtas(
  @Json(name = "returning_user") val returningUser: List<UserCta>,
  @Json(name = "new_user") val newUser: List<UserCta>,
)
