/*
 * Holds coupon details read from JSON by Moshi; each field stays null when its key is missing, and
 * banner_message maps to bannerMessage.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInformationResponse(
    val amount: String? = null,
    @Json(name = "banner_message") val bannerMessage: String? = null,
    val description: String? = null,
    val code: String? = null
)
