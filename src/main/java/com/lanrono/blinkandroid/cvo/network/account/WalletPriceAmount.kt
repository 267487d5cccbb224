/*
 * Holds a wallet price as a display string and a raw float, both optional in JSON.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletPriceAmount(
  @Json(name = "display_value") var displayValue: String?,
  @Json(name = "raw_value") val rawValue: Float?
)
