/*
 * Holds an optional code, header and list of detail strings; Moshi codegen builds its adapter from
 * the annotation.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Copy(
    @Json(name = "code") val code: String?,
    @Json(name = "details") val details: List<String>?,
    @Json(name = "header") val header: String?
)
