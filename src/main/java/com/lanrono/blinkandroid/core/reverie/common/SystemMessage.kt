/*
 * Holds a message's id, level, header, text lines and optional ctas; fields without @Json use
 * their property names as JSON keys.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.lanrono.blinkandroid.core.reverie.prescriptions.Header
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * failedToSecureFunds falls back to false when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class SystemMessage(
        val id: String,
        val dismissible: Boolean?,
        val level: Int,
        val header: Header,
        val text: List<String>,
        val ctas: List<SystemMessageCta>?,
        @Json(name = "failed_to_secure_approved_funds")
        val failedToSecureFunds: Boolean? = false,
        @Json(name = "initial_display_lines")
        val initialDisplayLines: Int?,
        @Json(name = "med_name_id")
        val medNameId: String?,
)
