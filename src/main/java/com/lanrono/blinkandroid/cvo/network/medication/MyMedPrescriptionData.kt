/*
 * Holds a medication's prescription details as Moshi maps them from snake_case JSON keys; each
 * value is an optional string that stays null when absent.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyMedPrescriptionData(
  @Json(name = "prescribing_doctor") val prescribingDoctor: String? = null,
  @Json(name = "last_filled") val lastFilled: String? = null,
  @Json(name = "expiration_date") val expirationDate: String? = null,
  @Json(name = "quantity") val quantity: String? = null,
  @Json(name = "refills_remaining") val refillsRemaining: String? = null
)
