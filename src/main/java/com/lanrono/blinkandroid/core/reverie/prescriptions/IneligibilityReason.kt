/*
 * All four fields are nullable, so any key may be absent; icon reuses the Serializable Icon,
 * keeping the whole object serializable.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IneligibilityReason(
        @Json(name = "title") val title: String?,
        @Json(name = "text") val text: String?,
        @Json(name = "code") val code: String?,
        @Json(name = "icon") val icon: Icon?
) : java.io.Serializable
