package com.lanrono.blinkandroid.cvo.core.mdv

import hh.Json
import hh.JsonClass

/**
 * All three fields are non-null, so the adapter rejects a payload that omits any of them or sends
 * null.
 */
@JsonClass(generateAdapter = true)
data class MdvDetailsResult(
    @Json(name = "fulfillment_options") val fulfillmentOptions: FulfillmentOptions,
    @Json(name = "faqs") val faqs: Faqs,
    @Json(name = "why_blink") val whyBlink: WhyBlink
)
