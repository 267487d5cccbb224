/*
 * Models an account as Moshi reads it from JSON, binding each snake_case key to a Kotlin property.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Text properties default to null and flags to false, so a key missing from the JSON takes those
 * values; generateAdapter makes Moshi look up the AccountResponseJsonAdapter class for this type.
 */
@JsonClass(generateAdapter = true)
data class AccountResponse(
  @Json(name = "dob") val dob: String? = null,
  @Json(name = "email") val email: String? = null,
  @Json(name = "first_name") val firstName: String? = null,
  @Json(name = "gender") val gender: String? = null,
  @Json(name = "id") val id: String? = null,
  @Json(name = "is_phantom") val isPhantom: Boolean = false,
  @Json(name = "last_name") val lastName: String? = null,
  @Json(name = "med_info_opt_in") val medInfoOptIn: Boolean = false,
  @Json(name = "mobile_number") val mobileNumber: String? = null,
  @Json(name = "sms_opt_in") val smsOptIn: Boolean = false,
  @Json(name = "zip_code") val zipCode: String? = null,
  @Json(name = "has_patient_profile") val hasPatientProfile: Boolean = false,
  @Json(name = "type") val type: String? = null,
  @Json(name = "phone_verified") val phoneVerified: Boolean = false,
  @Json(name = "email_verified") val emailVerified: Boolean = false,
  @Json(name = "should_mfa_challenge") val shouldMfaChallenge: Boolean = false
)
