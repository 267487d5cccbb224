/*
 * The wallet balance as the server sends it, with available balance and refundable credits each
 * given both as text and as a raw Double, all nullable.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkWalletBalance(
    @Json(name = "available_balance") val availableBalance: String?,
    @Json(name = "refundable_credits") val refundableCredits: String?,
    @Json(name = "raw_available_balance") val rawAvailableBalance: Double?,
    @Json(name = "raw_refundable_credits") val rawRefundableCredits: Double?
)
