/*
 * Holds an optional user-facing message with a severity level, title and link, each bound to a
 * same-named JSON key and defaulting to null.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import app.ui.status.AlertSeverity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkUserMessage(
    @Json(name = "level") val level: AlertSeverity? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
)
