/*
 * Holds a product description as two required strings, a mobile and a web variant.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDescription(
  @Json(name = "mobile") val mobile: String,
  @Json(name = "web") val web: String
)
