/*
 * Request body holding the full list of survey answers under the responses key.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSurveyRequest(
    @Json(name = "responses")
    val responses: List<UpdateSurveyQuestionRequest>,
)
