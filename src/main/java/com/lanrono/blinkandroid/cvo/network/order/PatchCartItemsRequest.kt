/*
 * Request body wrapping an optional list of PatchCartItem entries under items.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchCartItemsRequest(
  @Json(name = "items") val items: List<PatchCartItem>? = null
)
