package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Token returned when an OTP is sent; it is handed back with the code when verifying.
 */
@JsonClass(generateAdapter = true)
data class OtpToken(
    @Json(name = "token") val token: String
)
