/*
 * Holds the sign-up payload that Moshi writes under snake_case keys; every property is mutable and
 * nullable, with rememberDevice starting false and the rest null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSignUpRequest(
  @Json(name = "accepts_agreements") var acceptsAgreements: Boolean? = null,
  @Json(name = "email") var email: String? = null,
  @Json(name = "password") var password: String? = null,
  @Json(name = "invited_user_code") var invitedUserCode: String? = null,
  @Json(name = "remember_device") var rememberDevice: Boolean? = false
)
