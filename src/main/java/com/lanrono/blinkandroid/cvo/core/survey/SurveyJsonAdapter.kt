/*
 * Converts Survey to and from a JSON object with the keys survey_template_id and pages. Each page
 * goes through whatever adapter the Moshi instance provides for SurveyPage.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "survey_template_id", "pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "templateId")

  private val listOfSurveyPageAdapter: JsonAdapter<List<SurveyPage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SurveyPage::class.java),
          emptySet(), "pages")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Survey" + ")"

  override fun fromJson(reader: JsonReader): Survey {
    var templateId: Int? = null
    var pages: List<SurveyPage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both keys are required: a JSON null throws here, and a missing key throws when the
        // Survey is built, each as a JsonDataException.
        0 -> templateId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId",
            "survey_template_id", reader)
        1 -> pages = listOfSurveyPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
            "pages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"survey_template_id": 3} gets through the loop but throws here, because pages is
    // still null.
    return Survey(
        templateId = templateId ?: throw Util.missingProperty("templateId", "survey_template_id",
            reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
    )
  }

  /**
   * Writes both keys in a fixed order; a null Survey throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Survey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("survey_template_id")
    intAdapter.toJson(writer, value.templateId)
    writer.name("pages")
    listOfSurveyPageAdapter.toJson(writer, value.pages)
    writer.endObject()
  }
}
