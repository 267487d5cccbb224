/*
 * Groups purchase options with an optional last_price_check string; options is non-null, so the
 * JSON must supply it.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseOptions(
  @Json(name = "last_price_check")
  val lastPriceCheck: String?,
  @Json(name = "options")
  val options: List<PurchaseOption>
)
