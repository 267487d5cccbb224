/*
 * The top-level survey: a template id and its pages, both required when read from JSON.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Survey(@Json(name = "survey_template_id") val templateId: Int,
    @Json(name = "pages") val pages: List<SurveyPage>)
