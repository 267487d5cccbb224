/*
 * Holds three optional lists of SystemMessage, read from JSON keys L1, L2 and L3; each may be
 * null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessages(
        @Json(name = "L1")
        val level1: List<SystemMessage>?,
        @Json(name = "L2")
        val level2: List<SystemMessage>?,
        @Json(name = "L3")
        val level3: List<SystemMessage>?
)
