/*
 * Holds one order as decoded from JSON, with each property bound to a snake_case key by @Json. All
 * eleven properties are nullable and default to null, so a missing key leaves that property null.
 * created_on and total stay raw strings, and coupon and wallet_credit share the Coupon type.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
  @Json(name = "card_payments_refunds") val cardPaymentsRefunds: List<CardPaymentsRefund>? = null,
  @Json(name = "coupon") val coupon: Coupon? = null,
  @Json(name = "created_on") val createdOn: String? = null,
  @Json(name = "id") val id: String? = null,
  @Json(name = "items") val items: List<OrderItem>? = null,
  @Json(name = "pharmacy") val pharmacy: NetworkPharmacy? = null,
  @Json(name = "receipt_compliance_message") val receiptComplianceMessage: String? = null,
  @Json(name = "total") val total: String? = null,
  @Json(name = "user_message") val userMessage: NetworkUserMessage? = null,
  @Json(name = "wallet_credit") val walletCredit: Coupon? = null,
  @Json(name = "shared_accounts_consultation_link") val sharedAccountsConsultationLink: String? = null
)
