/*
 * Holds the FAQ list read from the JSON key default_faqs; the property is mutable.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Faqs(
    @Json(name = "default_faqs") var defaultFaqs: List<DefaultFaq>
)
