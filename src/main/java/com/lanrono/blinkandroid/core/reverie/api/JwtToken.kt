package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The chat identity token that the prescription service issues ({"result": {"token", "expires"}});
 * JwtTokenJsonAdapter reads it.
 */
@JsonClass(generateAdapter = true)
data class JwtToken(
    @Json(name = "result") val result: JwtTokenResult
)
