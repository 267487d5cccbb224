/*
 * Holds one question-and-answer entry and its only_with_insurance flag, with each property bound
 * to a snake_case JSON key.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultFaq(
  @Json(name = "only_with_insurance")
  var onlyWithInsurance: Boolean,
  @Json(name = "answer")
  var answer: String,
  @Json(name = "question")
  var question: String
)
