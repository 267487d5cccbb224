/*
 * Moshi model for one allergen: a numeric id, a type code and a text description, all optional and
 * null when the JSON omits them.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Allergen(
    @Json(name = "allergen_id")
    val id: Int? = null,
    @Json(name = "allergen_id_type_code")
    val typeCode: Int? = null,
    @Json(name = "description")
    val description: String? = null
)
