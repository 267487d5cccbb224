/*
 * Holds a text and icon name pair; both are required, and both are mutable.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValuePropositionsCtum(
    @Json(name = "text") var text: String,
    @Json(name = "icon_name") var iconName: String
)
