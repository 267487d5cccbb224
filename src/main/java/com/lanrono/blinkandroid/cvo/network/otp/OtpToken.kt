package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The token sent back by `v2/user/account/otp/login/send`; OtpTokenJsonAdapter reads it.
 */
@JsonClass(generateAdapter = true)
data class OtpToken(
    @Json(name = "token") val token: String
)
