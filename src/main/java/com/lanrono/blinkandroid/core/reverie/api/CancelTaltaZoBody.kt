/*
 * Request body holding a required med_name_id string and a double quantity.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTaltaZoBody(
    @Json(name = "med_name_id") val medNameId: String,
    val quantity: Double
)
