package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only eligibleForTaltaZo, priceCopy and priceData are non-null, so JSON lacking any of them,
 * or holding null for them, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class PurchaseOption(
  @Json(name = "eligible_for_auto_refill")
  val eligibleForTaltaZo: Boolean,
  @Json(name = "key")
  val key: String?,
  @Json(name = "show_attestation")
  val showAttestation: Boolean?,
  @Json(name = "price")
  val price: Int?,
  @Json(name = "price_copy")
  val priceCopy: PriceCopy,
  @Json(name = "price_data")
  val priceData: PriceData,
  @Json(name = "rxos_offer_id")
  val rxosOfferId: String?,
  @Json(name = "type")
  val type: String?,
  @Json(name = "auto_refill_enrollment")
  val taltaZoEnrollment: TaltaZoEnrollment?,
  @Json(name = "pharma_partner")
  val pharmaPartner: PharmaPartner?,
  @Json(name = "is_my_med_hidden")
  val isMyMedHidden: Boolean?,
  @Json(name = "is_initially_selected")
  val isInitiallySelected: Boolean?,
  @Json(name = "pharmacy_type")
  val pharmacyType: String?
)
