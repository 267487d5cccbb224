/*
 * Describes a free-text survey question. Only input_type is required; the input limits and
 * placeholder are optional. The shared question fields come from BaseSurveyQuestion, which the
 * adapter fills in after construction.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.survey.model.InputType as TextQuestionInputType

@JsonClass(generateAdapter = true)
data class TextQuestion (
    @Json(name = "default_value") val defaultValue: String? = null,
    @Json(name = "input_type") val inputType: TextQuestionInputType,
    @Json(name = "min") val min: String? = null,
    @Json(name = "max") val max: String? = null,
    @Json(name = "max_length") val maxLength: Int? = null,
    @Json(name = "step") val step: Int? = null,
    @Json(name = "place_holder") val placeHolder: String? = null
) : BaseSurveyQuestion()
