/*
 * One medication entry of a refill response; absent JSON keys leave medId and quantity null and
 * eligibleRefill false.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefillResponseMedication(
  @Json(name = "med_id")
  val medId: String? = null,
  @Json(name = "quantity")
  val quantity: Double? = null,
  @Json(name = "eligible_refill")
  val eligibleRefill: Boolean = false
)
