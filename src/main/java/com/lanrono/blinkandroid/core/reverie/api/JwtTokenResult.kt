/*
 * Holds a token string and an integer expires value, both required.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JwtTokenResult(
  val token: String,
  val expires: Int
)
