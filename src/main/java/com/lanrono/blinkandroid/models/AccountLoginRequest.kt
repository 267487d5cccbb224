package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonClass

/**
 * Login body with the keys email and password (see AccountLoginRequestJsonAdapter).
 */
@JsonClass(generateAdapter = true)
class AccountLoginRequest(
    var email: String = "",
    var password: String = ""
)
