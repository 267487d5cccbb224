package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Purchase body of most common pricing needs.
 *
 * @property id                The MDV id
 * @property createdOn        formatted date
 * @property medications      The list of medications
 * @property subtotal         Sub-total of the purchase.
 * @property total            Grand total of the purchase.
 */

@JsonClass(generateAdapter = true)
data class CartPurchaseOrder(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "created_on")
    val createdOn: String? = null,
    @Json(name = "medications")
    val medications: List<OrderMedication>? = null,
    @Json(name = "subtotal")
    val subtotal: String? = null,
    @Json(name = "total")
    val total: String? = null,
    @Json(name = "shared_accounts_consultation_link")
    val sharedAccountsConsultationLink: String? = null
)
