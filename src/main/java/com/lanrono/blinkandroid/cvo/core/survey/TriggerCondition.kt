/*
 * Pairs an operator, read from the JSON key "type", with the list of string values it applies to.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.survey.model.Operator as TriggerOperator

@JsonClass(generateAdapter = true)
data class TriggerCondition(@Json(name = "type") val operator: TriggerOperator,
    @Json(name = "values") val values: List<String>)
