/*
 * Holds the three required parts of a details response, mapped from the JSON keys
 * fulfillment_options, faqs and why_blink.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MdvDetailsResult(
    @Json(name = "fulfillment_options") val fulfillmentOptions: FulfillmentOptions,
    @Json(name = "faqs") val faqs: Faqs,
    @Json(name = "why_blink") val whyBlink: WhyBlink
)
