/*
 * Holds an entity's id, type and slug together with its list of MedResult entries, all of them
 * required in JSON.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedInfo(
    @Json(name = "entity_id") val entityId: String,
    @Json(name = "entity_type") val entityType: String,
    @Json(name = "results") val results: List<MedResult>,
    @Json(name = "slug") val slug: String
)
