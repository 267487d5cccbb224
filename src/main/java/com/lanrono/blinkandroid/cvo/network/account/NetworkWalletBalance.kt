package com.lanrono.blinkandroid.cvo.network.account

import hh.Json
import hh.JsonClass

/**
 * Amounts come both as display strings and as raw doubles; either may be absent.
 */
@JsonClass(generateAdapter = true)
data class NetworkWalletBalance(
    @Json("available_balance") val availableBalance: String?,
    @Json("refundable_credits") val refundableCredits: String?,
    @Json("raw_available_balance") val rawAvailableBalance: Double?,
    @Json("raw_refundable_credits") val rawRefundableCredits: Double?
)
