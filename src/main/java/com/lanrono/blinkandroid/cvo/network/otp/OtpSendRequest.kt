/*
 * Request body carrying one mobile number, sent under the JSON key mobile_number.
 */
package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpSendRequest(
    @Json(name = "mobile_number") val mobileNumber: String
)
