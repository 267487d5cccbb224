/*
 * Wraps one required integer sent under the selected_price_id JSON key.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePriceRequest(
  val selected_price_id: Int
)
