/*
 * Holds invite counts and incentive amounts read from JSON. Counts are nullable Ints that default
 * to 0, and amounts are nullable Strings that default to null. Defaults apply only when a key is
 * missing: an explicit JSON null still yields null. The property newUserEmail reads the key
 * new_user_emailed.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteStatsResponse(
    @Json(name = "new_user_created")
    val newUserCreated: Int? = 0,
    @Json(name = "new_user_emailed")
    val newUserEmail: Int? = 0,
    @Json(name = "new_user_created_but_not_filled")
    val newUserCreatedButNotFilled: Int? = 0,
    @Json(name = "new_user_estimated_savings")
    val newUserEstimatedSavings: String? = null,
    @Json(name = "new_user_filled")
    val newUserFilled: Int? = 0,
    @Json(name = "sender_incentive_amount_available")
    val senderIncentiveAmountAvailable: String? = null,
    @Json(name = "sender_incentive_amount_earned")
    val senderIncentiveAmountEarned: String? = null,
    @Json(name = "sender_incentive_amount_pending")
    val senderIncentiveAmountPending: String? = null,
    @Json(name = "sender_incentive_coupons_available")
    val senderIncentiveCouponsAvailable: Int? = 0
)
