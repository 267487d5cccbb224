/*
 * Holds common settings parsed from JSON, each property bound to its snake_case key through @Json.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * enableEvdeDexChat is the only property that is neither nullable nor defaulted, so its JSON key
 * must be present with a non-null value.
 */
@JsonClass(generateAdapter = true)
data class CommonSettingsResponse(
  @Json(name = "allow_account_deactivation")
  val allowAccountDeactivation: Boolean?,
  @Json(name = "enable_live_person_chat")
  val enableEvdeDexChat: Boolean,
  @Json(name = "first_purchase_discount_message")
  val firstPurchaseDiscountMessage: String?,
  @Json(name = "magic_first_purchase_discount_message")
  val magicFirstPurchaseDiscountMessage: String?,
  @Json(name = "share_message_short")
  val shareMessageShort: String?,
  @Json(name = "share_message_long")
  val shareMessageLong: String?,
  @Json(name = "customer_service_hours")
  val customerServiceHours: String?
)
