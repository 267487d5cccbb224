/*
 * Describes one order line as it arrives in JSON. Each property is bound to a snake_case key
 * through @Json, and each is nullable with a null default, so a key missing from the payload gives
 * null instead of failing the parse.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrono.blinkandroid.common.RxSourceType
import com.lanrono.blinkandroid.common.OrderItemStatusType

/**
 * With generateAdapter = true, Moshi looks up OrderItemJsonAdapter for this type instead of
 * reflecting over it. Because every parameter has a default, that adapter can build an item from
 * any subset of keys. A new property therefore also needs its own entry in the adapter's option
 * list, a when branch and a mask bit.
 */
@JsonClass(generateAdapter = true)
data class OrderItem(
    @Json(name = "amp_id") val ampId: String? = null,
    @Json(name = "cancelled_on") val cancelledOn: String? = null,
    @Json(name = "coupon") val coupon: Coupon? = null,
    @Json(name = "created_on") val createdOn: String? = null,
    @Json(name = "display_status_type") val displayStatusType: String? = null,
    @Json(name = "display_status_description") val displayStatusDescription: String? = null,
    @Json(name = "filled_on") val filledOn: String? = null,
    @Json(name = "formatted_description") val formattedDescription: String? = null,
    @Json(name = "formatted_name") val formattedName: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "med_id") val medId: String? = null,
    @Json(name = "med_name_id") val medNameId: String? = null,
    @Json(name = "order_id") val orderId: String? = null,
    @Json(name = "price") val price: PurchasePrice? = null,
    @Json(name = "quantity") val quantity: Float? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "status_type") val statusType: OrderItemStatusType? = null,
    @Json(name = "user_message") val userMessage: NetworkUserMessage? = null,
    @Json(name = "rx_src_type") val rxSourceType: RxSourceType? = null,
    @Json(name = "consultation") val consultation: Consultation? = null,
)
