/*
 * Carries a required charge amount from amount_cents and three nullable card strings, each bound
 * to its snake_case JSON key.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeCharges(
  @Json(name = "amount_cents") val amount: Int,
  @Json(name = "card_brand") val cardBrand: String?,
  @Json(name = "card_description") val cardDescription: String?,
  @Json(name = "last4") val last4: String?
)
