/*
 * A call-to-action with required text and type, and a phone that may be null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCta(
    @Json(name = "text") val text: String,
    @Json(name = "type") val type: String,
    @Json(name = "phone") val phone: String?,
)
