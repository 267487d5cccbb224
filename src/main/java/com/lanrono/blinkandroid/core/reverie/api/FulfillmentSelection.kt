/*
 * Holds a display name and text, an integer price and a refunded flag. All four JSON keys are
 * required and non-null.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentSelection(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "display_text") val displayText: String,
    @Json(name = "price") val price: Int,
    @Json(name = "refunded") val refunded: Boolean
)
