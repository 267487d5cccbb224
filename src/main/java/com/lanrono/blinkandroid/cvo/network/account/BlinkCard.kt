/*
 * Describes a card record read from JSON, with each property bound to a snake_case key; only
 * cardholder_id lacks a default, so every other key may be absent or null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with BlinkCardJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class BlinkCard(
    @Json(name = "cardholder_id") val cardholderId: String,
    @Json(name = "rx_bin") val rxBin: String? = null,
    @Json(name = "rx_group") val rxGroup: String? = null,
    @Json(name = "rx_pcn") val rxPcn: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "rx_amount_owed") val rxAmountOwed: String? = null,
    @Json(name = "company") val company: String? = null,
    @Json(name = "pharmacy_help_number") val pharmacistHelpNumber: String? = null,
    @Json(name = "patient_help_number")  val belriTroNumber: String? = null
)
