/*
 * Holds the list of subscriptions found under the JSON key result, or null if that key is missing.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionResponse(
  @Json(name = "result")
  val subscriptions: List<Subscription>? = null
)
