/*
 * Same shape as Content, but text is nullable, so neither key is required.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyContent(
    @Json(name = "icon") val icon: Icon?,
    @Json(name = "text") val text: String?,
)
