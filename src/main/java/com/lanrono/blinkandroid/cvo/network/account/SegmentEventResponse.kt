/*
 * Holds an optional event name and a free-form event data map, both defaulting to null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentEventResponse(
    @Json(name = "event_name")
    val eventName: String? = null,
    @Json(name = "event_data")
    val eventData: Map<String, Any>? = null,
)
