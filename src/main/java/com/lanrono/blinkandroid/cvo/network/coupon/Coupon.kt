/*
 * Describes a coupon by applied amount, description and raw numeric amount, mapped from snake_case
 * JSON keys. Each field defaults to null.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
  @Json(name = "applied_amount") val appliedAmount: String? = null,
  @Json(name = "description") val description: String? = null,
  @Json(name = "raw_amount") val rawAmount: Float? = null
)
