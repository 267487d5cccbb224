/*
 * Both name and asset_logo are non-null, so reading fails if either key is missing or null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthNetwork(
        @Json(name = "name") val name: String,
        @Json(name = "asset_logo") val assetLogo: String
)
