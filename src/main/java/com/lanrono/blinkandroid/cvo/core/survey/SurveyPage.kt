/*
 * One survey page: a required title and name, an optional description, and the question list read
 * from the JSON key elements.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyPage(
    @Json(name = "title") val title: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "elements") val questions: MutableList<BaseSurveyQuestion>
)
