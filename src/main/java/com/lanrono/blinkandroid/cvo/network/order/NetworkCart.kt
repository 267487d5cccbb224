/*
 * Describes a cart as received from the network: coupon, items, pharmacy, reimbursement consent,
 * total price and wallet credit. Every property is nullable with a null default, so Moshi's
 * generated adapter can build a cart from any subset of keys. Wallet credit reuses the Coupon
 * type.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkCart(
    @Json(name = "coupon")
    val coupon: Coupon? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "items")
    val items: List<NetworkCartItem>? = null,
    @Json(name = "pharmacy")
    val pharmacy: NetworkPharmacy? = null,
    @Json(name = "reimbursement_consent_message")
    val reimbursementConsentMessage: String? = null,
    @Json(name = "reimbursement_consent_required")
    val reimbursementConsentRequired: Boolean? = null,
    @Json(name = "total_price")
    val totalPrice: PurchasePrice? = null,
    @Json(name = "wallet_credit")
    val walletCredit: Coupon? = null,
)
