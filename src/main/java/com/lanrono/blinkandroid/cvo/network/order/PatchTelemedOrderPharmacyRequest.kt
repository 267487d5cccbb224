package com.lanrono.blinkandroid.cvo.network.order

import hh.Json
import hh.JsonClass

/**
 * Body carrying the pharmacy to set on an order under pharmacy_id.
 */
@JsonClass(generateAdapter = true)
data class PatchTelemedOrderPharmacyRequest(
  @Json(name = "pharmacy_id") val pharmacyId: String? = null
)
