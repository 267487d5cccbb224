/*
 * Holds two nullable strings whose property names double as JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeBody(
  val exit_token: String?,
  val verify_code: String?
)
