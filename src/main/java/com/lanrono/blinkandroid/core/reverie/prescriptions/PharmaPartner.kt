/*
 * Describes a pharma partner read from JSON; id and manufacturer are non-null and required, while
 * the attestation texts and special pricing may be absent or null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmaPartner(
  @Json(name = "attestation_content")
  val attestationContent: String?,
  @Json(name = "attestation_title")
  val attestationTitle: String?,
  @Json(name = "id")
  val id: String,
  @Json(name = "manufacturer")
  val manufacturer: String,
  @Json(name = "special_pricing")
  val specialPricing: SpecialPricing?
)
