/*
 * Holds one call-to-action read from JSON, whose text is required while its action type, icon and
 * link may be absent.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pricing.ActionType

@JsonClass(generateAdapter = true)
data class CopyCta(
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: ActionType?,
    @Json(name = "icon")
    val icon: Icon?,
    @Json(name = "url")
    val url: String?
)
