/*
 * Models one attestation as JSON: a required agreement flag, an optional representative name, and
 * an id and reason that default to null. The nested enum pairs each constant with a string.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PatientAttestationPayload(
  @Json(name = "has_agreed") val hasAgreed: Boolean,
  @Json(name = "representative_name") val representativeName: String?,
  @Json(name = "id") val attestationId: String? = null,
  @Json(name = "reason") val reason: String? = null
) {
  enum class Reason(val reason: String) {
    Checkout("checkout"),
    Manufacturer("manufacturer_hipaa_authorization"),
    UserProfileUpdate("user_profile_update")
  }
}
