/*
 * Holds one section's four required strings, mapped to snake_case keys such as foot_note.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhyBlinkSection(
    @Json(name = "text") val text: String,
    @Json(name = "foot_note") val footNote: String,
    @Json(name = "image_name") val imageName: String,
    @Json(name = "description") val description: String
)
