/*
 * Converts UpdateSurveyRequest to and from JSON with Moshi, passing each element of responses to
 * the list adapter Moshi supplies for UpdateSurveyQuestionRequest.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UpdateSurveyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateSurveyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responses")

  /**
   * MutableList and List map to the same Java interface, so this parameterized type matches the
   * declared List property.
   */
  private val listOfUpdateSurveyQuestionRequestAdapter: JsonAdapter<List<UpdateSurveyQuestionRequest>> =
      moshi.adapter<List<UpdateSurveyQuestionRequest>>(Types.newParameterizedType(MutableList::class.java,
      UpdateSurveyQuestionRequest::class.java), emptySet(), "responses")

  override fun toString(): String = "GeneratedJsonAdapter(${"UpdateSurveyRequest"})"

  override fun fromJson(reader: JsonReader): UpdateSurveyRequest {
    var responses: List<UpdateSurveyQuestionRequest>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null responses value is rejected; an empty array passes and gives an empty list.
        0 -> responses =
            listOfUpdateSurveyQuestionRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("responses", "responses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole nested value, so an unknown object or array does not
          // throw the key loop out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing responses key throws, since the property has no default.
    return UpdateSurveyRequest(
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateSurveyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responses")
    listOfUpdateSurveyQuestionRequestAdapter.toJson(writer, value.responses)
    writer.endObject()
  }
}
