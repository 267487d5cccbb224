package com.lanrono.blinkandroid.models

/**
 * Login body with the keys email and password (see AccountLoginRequestJsonAdapter).
 */
class AccountLoginRequest(
    var email: String = "",
    var password: String = ""
)
