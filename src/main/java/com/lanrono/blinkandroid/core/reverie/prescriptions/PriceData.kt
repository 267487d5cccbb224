/*
 * Price figures as integers, each one nullable, so a missing or null JSON key leaves that amount
 * null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceData(
    @Json(name = "amount_saved")
    val amountSaved: Int?,
    @Json(name = "coupon_amount")
    val couponAmount: Int?,
    @Json(name = "financial_assistance_amount")
    val financialAssistanceAmount: Int?,
    @Json(name = "total_amount")
    val totalAmount: Int?
)
