/*
 * Holds four optional integer amounts read from snake_case JSON keys; each may be absent or null,
 * and PriceDataJsonAdapter handles its conversion.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceData(
    @Json(name = "amount_saved") val amountSaved: Int?,
    @Json(name = "financial_assistance_amount") val financialAssistanceAmount: Int?,
    @Json(name = "coupon_amount") val couponAmount: Int?,
    @Json(name = "total_amount") val totalAmount: Int?
)
