/*
 * Describes a refund to a card as four nullable strings, amount included, each left null when
 * missing from the JSON.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardPaymentsRefund(
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "brand")
    val brand: String? = null,
    @Json(name = "last4")
    val last4: String? = null,
    @Json(name = "type")
    val type: String? = null
)
