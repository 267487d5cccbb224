package com.lanrono.blinkandroid.cvo.core.mdv

import hh.Json
import hh.JsonClass

/**
 * Both fields are non-null, so the JSON must supply both as strings.
 */
@JsonClass(generateAdapter = true)
data class PharmaPartnerDetails(
    @Json(name = "banner_text") val bannerText: String,
    @Json(name = "manufacturer") val manufacturer: String
)
