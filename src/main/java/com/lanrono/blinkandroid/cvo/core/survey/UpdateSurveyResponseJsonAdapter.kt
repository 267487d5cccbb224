/*
 * Parses and writes UpdateSurveyResponse with Moshi, keeping survey_response_id as the only
 * recognised key and skipping all others.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateSurveyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateSurveyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("survey_response_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "surveyResponseId")

  override fun toString(): String = "GeneratedJsonAdapter(${"UpdateSurveyResponse"})"

  override fun fromJson(reader: JsonReader): UpdateSurveyResponse {
    var surveyResponseId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws with unexpectedNull instead of being stored, which keeps
        // surveyResponseId non-null.
        0 -> surveyResponseId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("surveyResponseId", "survey_response_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the key never appeared; a repeated key means the later value overwrote the
    // earlier one.
    return UpdateSurveyResponse(
        surveyResponseId = surveyResponseId ?: throw Util.missingProperty("surveyResponseId",
            "survey_response_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateSurveyResponse?) {
    // The adapter itself does not accept null; callers that may pass null need the nullSafe()
    // wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("survey_response_id")
    stringAdapter.toJson(writer, value.surveyResponseId)
    writer.endObject()
  }
}
