/*
 * Carries an id, a selected fulfillment option and a signature opt-in flag under snake_case JSON
 * keys; no field is nullable.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetFulfillmentOptionBody(
        @Json(name = "id")
        val id: String,
        @Json(name = "selected_fulfillment_option")
        val selectedFulfillmentOption: String,
        @Json(name = "signature_opted_in")
        val signatureOptedIn: Boolean
)
