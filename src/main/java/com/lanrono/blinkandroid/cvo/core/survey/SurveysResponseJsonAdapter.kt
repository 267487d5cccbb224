/*
 * Converts SurveysResponse to and from a JSON object whose only recognised key is "surveys". The
 * array itself is handed to the List<Survey> adapter that Moshi supplies. Reading and writing are
 * independent, and neither keeps state between calls.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveysResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SurveysResponse>() {

  private val listOfSurveyAdapter: JsonAdapter<List<Survey>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Survey::class.java), emptySet(),
      "surveys")
  private val options: JsonReader.Options =
      JsonReader.Options.of("surveys")

  override fun fromJson(reader: JsonReader): SurveysResponse {
    var surveys: List<Survey>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key; a repeated "surveys"
      // key overwrites the earlier list.
      when (reader.selectName(options)) {
        0 -> surveys = listOfSurveyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("surveys", "surveys", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // An explicit null already failed in the loop; a missing key fails here, so the result never
    // holds a null list.
    return SurveysResponse(
        surveys = surveys ?: throw Util.missingProperty("surveys", "surveys", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SurveysResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("surveys")
    listOfSurveyAdapter.toJson(writer, value.surveys)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "SurveysResponse" and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SurveysResponse").append(')') }
}
