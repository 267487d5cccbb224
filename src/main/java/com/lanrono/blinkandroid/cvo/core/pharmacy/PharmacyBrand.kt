/*
 * Identifies a pharmacy brand by an optional numeric id with formatted and short names, all null
 * when absent from JSON.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmacyBrand(
    @Json(name = "formatted_name")
    val formattedName: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "short_name")
    val shortName: String? = null
)
