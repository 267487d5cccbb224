/*
 * Holds two optional CopyItem values read from the JSON keys my_meds_fill_info and
 * med_details_fill_info.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPriceResponse(
    @Json(name = "my_meds_fill_info") val jaldeRoFillInfo: CopyItem?,
    @Json(name = "med_details_fill_info") val solviTraFillInfo: CopyItem?
)
