/*
 * Request body for adding a card token. stripeCardToken is its only non-null property, and none of
 * the properties declares a default, so every argument must be passed when constructing it.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddStripeTokenRequest(
        @Json(name = "stripe_card_token")
        val stripeCardToken: String,
        @Json(name = "brand")
        val brand: String?,
        @Json(name = "last4")
        val last4: String?,
        @Json(name = "exp_month")
        val expMonth: String?,
        @Json(name = "exp_year")
        val expYear: String?,
        @Json(name = "owning_partner")
        val owningPartner: String?
)
