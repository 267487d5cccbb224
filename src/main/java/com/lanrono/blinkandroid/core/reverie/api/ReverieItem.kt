/*
 * Shape of an item read from the API. The @Json names map snake_case keys to properties, nullable
 * properties accept a missing or null value, and the nested detail, prices and state are decoded
 * by their own types' adapters.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.order.OrderStatus

@JsonClass(generateAdapter = true)
data class ReverieItem(
    @Json(name = "id") val id: String,
    @Json(name = "detail") val detail: ReverieItemDetail,
    @Json(name = "prices") val prices: List<ItemPrice>,
    @Json(name = "selected_price_id") val selectedPriceId: Int,
    @Json(name = "created") val created: String?,
    @Json(name = "updated") val updated: String?,
    @Json(name = "detail_object_id") val detailObjectId: Int?,
    @Json(name = "state") val state: OrderStatus,
    @Json(name = "item_type") val itemType: String?,
    @Json(name = "price_checked") val priceChecked: String?,
    @Json(name = "detail_content_type") val detailContentType: Int?,
    @Json(name = "order") val order: Int?,
)
