package com.lanrono.blinkandroid.core.reverie.prescriptions

import hh.Json
import hh.JsonClass

/**
 * options is required and non-null, but an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class PurchaseOptions(
  @Json(name = "last_price_check")
  val lastPriceCheck: String?,
  @Json(name = "options")
  val options: List<PurchaseOption>
)
