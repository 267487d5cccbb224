/*
 * Response wrapper whose providers array becomes results; a missing array leaves it null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderSearchResult(
  @Json(name = "providers") val results: List<NetworkProvider>? = null
)
