package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the coupon search/apply call; code is sent as entered.
 */
@JsonClass(generateAdapter = true)
data class SearchCouponRequest(
    @Json(name = "code") val code: String
)
