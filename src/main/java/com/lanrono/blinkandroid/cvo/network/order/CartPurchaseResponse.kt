/*
 * Holds one optional CartPurchaseOrder, read from or written under the JSON key order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartPurchaseResponse(
    @Json(name = "order")
    val order: CartPurchaseOrder? = null
)
