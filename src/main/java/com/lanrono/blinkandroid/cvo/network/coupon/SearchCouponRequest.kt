package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of `POST coupons`: the code the user typed; SearchCouponRequestJsonAdapter writes it.
 */
@JsonClass(generateAdapter = true)
data class SearchCouponRequest(
    @Json(name = "code") val code: String
)
