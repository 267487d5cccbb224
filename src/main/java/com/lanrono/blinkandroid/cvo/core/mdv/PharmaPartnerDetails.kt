/*
 * Pairs a partner's banner text with a manufacturer name, both required JSON strings.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PharmaPartnerDetails(
    @Json(name = "banner_text") val bannerText: String,
    @Json(name = "manufacturer") val manufacturer: String
)
