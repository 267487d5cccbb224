/*
 * Pairs a required text with a required phone number read from key phone_number.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CxInfo(
    val text: String,
    @Json(name = "phone_number") val phoneNumber: String
)
