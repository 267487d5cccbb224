/*
 * Pairs required drug details with an optional order item summary, which defaults to null when
 * absent.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.lanrono.blinkandroid.cvo.core.order.OrderItemSummary
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDrugDetails(
    @Json(name = "drug") val drug: DrugDetails,
    @Json(name = "order_item") val orderItem: OrderItemSummary? = null
)
