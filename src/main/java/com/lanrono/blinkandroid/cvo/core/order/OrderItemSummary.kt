/*
 * Holds an order item's display status, ids, price and status type, each mapped from a snake_case
 * JSON key and null by default when that key is absent.
 */
package com.lanrono.blinkandroid.cvo.core.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrono.blinkandroid.common.OrderItemStatusType

@JsonClass(generateAdapter = true)
data class OrderItemSummary(
  @Json(name = "display_status_type")
  val displayStatusType: String? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "order_id")
  val orderId: String? = null,
  @Json(name = "price")
  val price: PurchasePrice? = null,
  @Json(name = "status_type")
  val statusType: OrderItemStatusType? = null
)
