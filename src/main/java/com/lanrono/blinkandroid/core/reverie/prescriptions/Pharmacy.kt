/*
 * Holds a pharmacy's address, name, npi and phone number from JSON; all four properties are
 * non-null, so each key must be present.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.lanrono.blinkandroid.core.reverie.common.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pharmacy(
  @Json(name = "address")
  val address: Address,
  @Json(name = "name")
  val name: String,
  @Json(name = "npi")
  val npi: String,
  @Json(name = "phone_number")
  val phoneNumber: String
)
