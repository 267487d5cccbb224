/*
 * A single-choice question with a required list of choices and an optional default value.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadioButtonQuestion(
    @Json(name = "default_value") val defaultValue: String? = null,
    @Json(name = "choices") val choices: List<String>
) : BaseSurveyQuestion() {
  /**
   * The result is Any's class name and hash followed by the children list; no field values are
   * included.
   */
  override fun toString(): String {
    return super.toString() + "CHILDREN = $children"
  }
}
