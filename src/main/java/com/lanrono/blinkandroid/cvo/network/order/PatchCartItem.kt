/*
 * Holds an item id, three rx_src_* strings and three nullable flags for Moshi, each under its
 * snake_case JSON name and each null unless set.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchCartItem(
    @Json(name = "item_id")
    val itemId: String? = null,

    @Json(name = "rx_src_pharmacy_id")
    val pharmacyId: String? = null,

    @Json(name = "rx_src_provider_id")
    val providerId: String? = null,

    @Json(name = "rx_src_type")
    val sourceType: String? = null,

    @Json(name = "delete")
    val delete: Boolean? = null,

    @Json(name = "is_recurring")
    val isRecurring: Boolean? = null,

    @Json(name = "selected")
    val selected: Boolean? = null
)
