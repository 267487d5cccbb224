/*
 * Holds three nullable strings sent under their own property names as JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUserBody(
  val dob: String?,
  val last_name: String?,
  val phone_number: String?
)
