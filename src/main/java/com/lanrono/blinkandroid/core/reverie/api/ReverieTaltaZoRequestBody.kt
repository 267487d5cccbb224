/*
 * Opt-in request body whose flag travels as a string under "auto_refill_opted_in".
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieTaltaZoRequestBody(
    @Json(name = "auto_refill_opted_in")
    val taltaZoOptedIn: String,
) {
    companion object {
        /**
         * true gives "True" and false gives "False": capitalised text rather than a JSON boolean.
         */
        fun fromBoolean(taltaZoOptedIn: Boolean): ReverieTaltaZoRequestBody {
            return ReverieTaltaZoRequestBody(
                taltaZoOptedIn = if (taltaZoOptedIn) {
                    "True"
                } else {
                    "False"
                },
            )
        }
    }
}
