/*
 * Moshi model for an allergen search reply, mapping the allergens array to results, which is null
 * when the key is absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllergenSearchResult(
    @Json(name = "allergens")
    val results: List<Allergen>? = null
)
