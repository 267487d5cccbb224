/*
 * Carries a required message plus optional e_prescribe_info and address_info string lists and an
 * optional CxInfo.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryException(
    val message: String,
    @Json(name = "e_prescribe_info") val ePrescribeInfo: List<String>?,
    @Json(name = "address_info") val addressInfo: List<String>?,
    @Json(name = "cx_info") val cxInfo: CxInfo?
)
