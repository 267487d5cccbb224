package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every flag defaults to null, which keeps each one unset when a caller omits it.
 */
@JsonClass(generateAdapter = true)
data class CartPurchaseRequest @JvmOverloads constructor(
    @Json(name = "use_wallet")
    val useWallet: Boolean? = null,
    @Json(name = "reimbursement_consent")
    val reimbursementConsent: Boolean? = null,
    @Json(name = "tip_scheduling")
    val tipScheduling: Boolean? = null,
    @Json(name = "notify_on_stock")
    val notifyOnStock: Boolean? = null
)
