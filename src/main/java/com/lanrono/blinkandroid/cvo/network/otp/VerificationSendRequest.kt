/*
 * Request body pairing a mobile number with an OTP code and a tid, all required JSON strings.
 */
package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationSendRequest(
    @Json(name = "mobile_number") val mobile: String,
    @Json(name = "otp_code") val otpCode: String,
    @Json(name = "tid") val tid: String
)
