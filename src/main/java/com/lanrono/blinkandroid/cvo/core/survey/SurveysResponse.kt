/*
 * Holds the list of surveys read from a JSON object's "surveys" key.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveysResponse(
    @Json(name = "surveys") val surveys: List<Survey>
)
