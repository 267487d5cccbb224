/*
 * Holds one order item's details from JSON and maps the snake_case keys to properties; only
 * cancellationAttemptEligible is non-null, so JSON lacking it cannot be read.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmsItemDetails(
  @Json(name = "cancellation_attempt_eligible")
  val cancellationAttemptEligible: Boolean,
  @Json(name = "delivered_date")
  val deliveredDate: String?,
  @Json(name = "fulfillment_type")
  val fulfillmentType: String?,
  @Json(name = "item_id")
  val itemId: String?,
  @Json(name = "item_state")
  val itemState: String?,
  @Json(name = "order_id")
  val orderId: String?
)
