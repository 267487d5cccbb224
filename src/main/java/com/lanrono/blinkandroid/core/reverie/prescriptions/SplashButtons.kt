/*
 * Groups a required primary button with an optional secondary one, each in SplashButton's JSON
 * shape.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashButtons(@Json(name = "primary") val primary: SplashButton,
                         @Json(name = "secondary") val secondary: SplashButton?)
