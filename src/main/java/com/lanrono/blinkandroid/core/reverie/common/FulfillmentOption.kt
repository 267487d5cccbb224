/*
 * Describes one fulfillment choice: a display name with optional text, a FulfillmentOptionType, an
 * id, a whole-number price and two signature flags. Every field except display_text is declared
 * non-null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import app.pharmacy.FulfillmentOptionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentOption(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "display_text") val displayText: String?,
    @Json(name = "fulfillment_type") val fulfillmentType: FulfillmentOptionType,
    @Json(name = "id") val id: String,
    @Json(name = "price") val price: Int,
    @Json(name = "signature_option_available") val signatureOptionAvailable: Boolean,
    @Json(name = "signature_required") val signatureRequired: Boolean
)
