/*
 * Holds four optional whole-number cost amounts for a fill, each mapped to a snake_case JSON key;
 * any of them may be null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillCost(
    @Json(name = "amount_saved") val amountSaved: Int?,
    @Json(name = "coupon_amount") val couponAmount: Int?,
    @Json(name = "financial_assistance_amount") val financialAssistanceAmount: Int?,
    @Json(name = "total_amount") val totalAmount: Int?
)
