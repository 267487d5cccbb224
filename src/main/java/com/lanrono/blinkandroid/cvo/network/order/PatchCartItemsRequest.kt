package com.lanrono.blinkandroid.cvo.network.order

import hh.Json
import hh.JsonClass

/**
 * Body wrapping a list of cart item patches under items.
 */
@JsonClass(generateAdapter = true)
data class PatchCartItemsRequest(
  @Json(name = "items") val items: List<PatchCartItem>? = null
)
