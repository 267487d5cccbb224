/*
 * Holds one coupon read by Moshi from JSON; each @Json name ties a snake_case key to a field, and
 * missing keys leave fields null.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A plain class rather than a data class, so two coupons with equal fields are still unequal.
 */
@JsonClass(generateAdapter = true)
class CouponResponse(
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "applied_amount") val appliedAmount: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "percentage") val percentage: String? = null,
    @Json(name = "percentage_str") val percentageStr: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "category") val category: String? = null
) {
    /**
     * Empty, but it allows extension functions to be called as CouponResponse.name().
     */
    companion object
}
