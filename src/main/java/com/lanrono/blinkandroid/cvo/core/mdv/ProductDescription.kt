package com.lanrono.blinkandroid.cvo.core.mdv

import hh.Json
import hh.JsonClass

/**
 * Both fields are non-null, so each must appear in the JSON as a string.
 */
@JsonClass(generateAdapter = true)
data class ProductDescription(
  @Json(name = "mobile") val mobile: String,
  @Json(name = "web") val web: String
)
