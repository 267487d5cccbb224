/*
 * Holds the JSON fields shared by every survey question type; subclasses add their own constructor
 * fields, and the adapters set these properties after construction.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.Json

abstract class BaseSurveyQuestion {
  /**
   * Has no default value, so reading it before an adapter assigns it throws.
   */
  @Json(name = "type") lateinit var type: String
  @Json(name = "name") var name: String? = null
  @Json(name = "title") var title: String? = null
  @Json(name = "parent") var parent: Int? = null
  @Json(name = "is_required") var isRequired: Boolean? = null
  @Json(name = "read_only") var readOnly: Boolean? = null
  @Json(name = "trigger_condition") var triggerCondition: TriggerCondition? = null

  @Transient // so this doesn't get deserialized
  val children: MutableList<BaseSurveyQuestion> = mutableListOf()
}
