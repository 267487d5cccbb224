/*
 * Moshi model for a server session, holding only its optional string id.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendSession(
    @Json(name = "id")
    val id: String? = null
)
