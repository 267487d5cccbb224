/*
 * Wraps the optional medications list of a refill response; a missing key leaves it null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefillResponse(
    @Json(name = "medications") val medications: List<RefillResponseMedication>? = null
)
