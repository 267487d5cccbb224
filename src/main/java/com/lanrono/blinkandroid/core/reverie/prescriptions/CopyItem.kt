/*
 * Holds one block of display copy: an optional color string, content, header and list of
 * call-to-action entries, with every field nullable.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyItem(
    @Json(name = "color")
    val color: String?,
    @Json(name = "content")
    val content: CopyContent?,
    @Json(name = "header")
    val header: Header?,
    @Json(name = "ctas")
    val ctas: List<CopyCta>?
)
