/*
 * Holds six nullable strings; classification uses its own name as the JSON key, while the other
 * five map to snake_case keys through @Json.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyInsuranceBody(
  val classification: String?,
  @Json(name = "plan_name")
  val planName: String?,
  @Json(name = "member_id")
  val memberId: String?,
  @Json(name = "rx_bin")
  val rxBin: String?,
  @Json(name = "rx_pcn")
  val rxPcn: String?,
  @Json(name = "rx_group")
  val rxGroup: String?
) {
  companion object
}
