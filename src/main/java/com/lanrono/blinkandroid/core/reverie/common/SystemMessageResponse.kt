/*
 * Wraps the SystemMessages object found under the top-level JSON key system_messages.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessageResponse(
        @Json(name = "system_messages")
        val systemMessages: SystemMessages
)
