/*
 * Pairs a required text with a required Icon and is decoded as an element of SplashCopy's details
 * list.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashDetail(
  @Json(name = "text") val text: String,
  @Json(name = "icon") val icon: Icon,
)
