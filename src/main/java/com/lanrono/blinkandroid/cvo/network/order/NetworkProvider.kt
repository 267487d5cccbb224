/*
 * Provider record bound to snake_case JSON keys, with full_name filling name; every field defaults
 * to null, so an absent key leaves that field null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkProvider(
  @Json(name = "provider_id") val providerId: String? = null,
  @Json(name = "full_name") val name: String? = null,
  @Json(name = "address1") val address1: String? = null,
  @Json(name = "address2") val address2: String? = null,
  @Json(name = "city") val city: String? = null,
  @Json(name = "state") val state: String? = null,
  @Json(name = "zip") val zip: String? = null
)
