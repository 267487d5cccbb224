/*
 * Wraps the schedules list of a response; it is null when the key is absent.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulesResponse(
    @Json(name = "schedules") val schedules: List<ScheduleItem>? = null
)
