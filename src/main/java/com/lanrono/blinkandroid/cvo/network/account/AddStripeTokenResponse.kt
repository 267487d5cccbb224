/*
 * Moshi model for the reply to adding a card, holding the optional card details.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddStripeTokenResponse(
    @Json(name = "card")
    val card: CardResponse? = null
)
