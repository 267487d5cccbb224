/*
 * Wraps the single stripe_status key, defaulting to null when it is absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
  @Json(name = "stripe_status")
  val stripeStatus: String? = null
)
