/*
 * Wraps the JSON results array of coupons; a missing results key leaves the list null.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAvailableCouponsResponse(
    @Json(name = "results") val results: List<CouponResponse>? = null
)
