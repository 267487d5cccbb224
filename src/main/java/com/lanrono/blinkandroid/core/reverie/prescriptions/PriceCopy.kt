/*
 * Display text for one price option. display_name, index and is_selectable are required, while
 * badge, description, display_price and preview_label may be null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceCopy(
    @Json(name = "badge")
    val badge: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "display_price")
    val displayPrice: String?,
    @Json(name = "preview_label")
    val previewLabel: String?,
    @Json(name = "index")
    val index: Int,
    @Json(name = "is_selectable")
    val isSelectable: Boolean
)
