/*
 * Describes one item to add to a cart. It carries JSON fields for dosage, price and quantity and a
 * recurring flag, and every field is optional.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class AddCartItem(
    @Json(name = "dosage_id")
    val dosageId: String? = null,
    @Json(name = "price_id")
    val priceId: String? = null,
    @Json(name = "quantity")
    val quantity: BigDecimal? = null,
    @Json(name = "is_recurring_default")
    val isRecurringDefault: Boolean = false
)
