/*
 * Three optional strings; being Serializable with only String fields, an Icon can be written with
 * Java serialization.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
        @Json(name = "background_color") val backgroundColor: String?,
        @Json(name = "color") val color: String?,
        @Json(name = "key") val key: String?
) : java.io.Serializable
