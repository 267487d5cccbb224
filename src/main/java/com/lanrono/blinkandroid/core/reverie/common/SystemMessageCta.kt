/*
 * Holds text, type, style, eventName and displayState strings, all nullable, with event_name and
 * display_state as snake_case JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessageCta(
        val text: String?,
        val type: String?,
        val style: String?,
        @Json(name = "event_name")
        val eventName: String?,
        @Json(name = "display_state")
        val displayState: String?,
)
