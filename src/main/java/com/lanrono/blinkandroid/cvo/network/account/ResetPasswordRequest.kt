/*
 * Three nullable strings without defaults, serialized under keys equal to their property names.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
  val token: String?,
  val password: String?,
  val confirm_password: String?
)
