/*
 * Request body for one survey answer: a required value string and an optional question_id that
 * defaults to null.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSurveyQuestionRequest(
    @Json(name = "value")
    val value: String,
    @Json(name = "question_id")
    val questionId: String? = null,
)
