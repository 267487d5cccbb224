/*
 * Describes a payment card entry read from JSON; every property has a default, so any key may be
 * missing, and the JSON key default maps to isDefaultPayment, which falls back to false.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "exp_month") val expMonth: String? = null,
    @Json(name = "exp_year") val expYear: String? = null,
    @Json(name = "last4") val last4: String? = null,
    @Json(name = "cvc_check") val cvcCheck: String? = null,
    @Json(name = "default") val isDefaultPayment: Boolean = false,
    @Json(name = "owning_partner") val owningPartner: String? = null
)
