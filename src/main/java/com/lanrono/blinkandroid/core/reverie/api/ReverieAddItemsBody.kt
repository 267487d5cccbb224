/*
 * Request body carrying a non-null list of items serialized under the "items" key.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieAddItemsBody(
    @Json(name = "items") val items: List<ReverieAddItem>
)
