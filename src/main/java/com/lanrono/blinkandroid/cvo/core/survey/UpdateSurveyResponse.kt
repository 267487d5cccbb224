/*
 * Response body carrying the id of the saved survey response, read from survey_response_id.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSurveyResponse(
    @Json(name = "survey_response_id")
    val surveyResponseId: String,
)
