/*
 * Wraps a single required special_instructions string as a one-key JSON object.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialInstructionsPayload(
    @Json(name = "special_instructions")
    val specialInstructions: String,
)
