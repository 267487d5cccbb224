package com.lanrono.blinkandroid.cvo.core.survey

import hh.Json
import hh.JsonClass
import app.survey.model.TriggerOperator

/**
 * The JSON key "type" maps to operator; both keys are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class TriggerCondition(@Json(name = "type") val operator: TriggerOperator,
    @Json(name = "values") val values: List<String>)
