/*
 * Holds the call-to-action lists for returning and new users, mapped from snake_case JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashCtas(
  @Json(name = "returning_user") val returningUser: List<UserCta>,
  @Json(name = "new_user") val newUser: List<UserCta>,
)
