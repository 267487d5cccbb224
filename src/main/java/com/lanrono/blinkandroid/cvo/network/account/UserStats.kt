/*
 * Holds four optional user counters and flags; every property has a default, so absent keys give
 * null counts and a false coupon flag.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStats(
    @Json(name = "cart_item_count")
    val cartItemCount: Int? = null,
    @Json(name = "order_count")
    val orderCount: Int? = null,
    @Json(name = "payment_card_count")
    val paymentCardCount: Int? = null,
    @Json(name = "has_magic_coupon")
    val hasMagicCoupon: Boolean? = false
)
