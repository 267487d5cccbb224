package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * enrolledInTaltazo is the only required field; every other field defaults to null when absent.
 */
@JsonClass(generateAdapter = true)
data class RefillDetails(
    @Json(name = "consumer_refill_date") val consumerRefillDate: String?,
    @Json(name = "deliver_by_date_delta") val deliverByDateDelta: Int?,
    @Json(name = "enrolled_in_taltazo") val enrolledInTaltazo: Boolean,
    @Json(name = "fills_remaining") val fillsRemaining: Double?,
    @Json(name = "last_day_to_make_change_delta") val lastDayToMakeChangeDelta: Int?,
    @Json(name = "original_refill_date") val originalRefillDate: String?,
    @Json(name = "refill_state") val refillState: String?
)
