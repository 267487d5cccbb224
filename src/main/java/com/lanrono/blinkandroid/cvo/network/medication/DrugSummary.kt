/*
 * Holds four optional, mutable strings, all defaulting to null, so an empty JSON object yields an
 * instance with every field null.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugSummary(
    @Json(name = "formatted_alternate_name") var formattedAlternateName: String? = null,
    @Json(name = "formatted_name") var formattedName: String? = null,
    @Json(name = "med_name_id") var medNameId: String? = null,
    @Json(name = "slug") var slug: String? = null
)
