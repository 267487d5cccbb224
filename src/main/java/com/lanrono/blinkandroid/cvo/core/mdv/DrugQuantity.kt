/*
 * One quantity of a drug with its price, read from snake_case JSON keys; every property except
 * formattedDescription must be present when read.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugQuantity(
  @Json(name = "display_quantity") val displayQuantity: String,
  @Json(name = "formatted_description") val formattedDescription: String? = null,
  @Json(name = "is_custom_quantity") val isCustomQuantity: Boolean,
  @Json(name = "price") val price: DrugPrice,
  @Json(name = "raw_quantity") val rawQuantity: Float
)
