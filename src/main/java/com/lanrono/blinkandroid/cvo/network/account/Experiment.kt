/*
 * Pairs an optional name with an optional value, both null by default, for JSON conversion.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Experiment(
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "value")
  val value: String? = null
)
