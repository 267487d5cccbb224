/*
 * Holds one medication schedule read from JSON; every field is nullable and defaults to null, so
 * any subset of its keys may be absent.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "prev_execution_on") val prevExecutionOn: String? = null,
    @Json(name = "next_execution_on") val nextExecutionOn: String? = null,
    @Json(name = "is_paused") val isPaused: Boolean? = null,
    @Json(name = "is_archived") val isArchived: Boolean? = null,
    @Json(name = "details") val details: ScheduleDetails? = null
)
