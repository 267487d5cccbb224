/*
 * Holds the sign-up payload as five nullable, mutable fields that default to null, so a caller can
 * set any subset before it is written to JSON.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieAccountSignUpRequest(
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "password")
    var password: String? = null,
    @Json(name = "skipEmail")
    var skipEmail: Boolean? = null,
    @Json(name = "accepts_agreements")
    var acceptsAgreements: Boolean? = null,
    @Json(name = "rememberMe")
    var rememberMe: Boolean? = null,
)
