package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both flags default to null, which keeps each one unset when a caller omits it.
 */
@JsonClass(generateAdapter = true)
data class CartPurchaseRequest(
    @Json(name = "use_wallet")
    val useWallet: Boolean? = null,
    @Json(name = "reimbursement_consent")
    val reimbursementConsent: Boolean? = null
)
