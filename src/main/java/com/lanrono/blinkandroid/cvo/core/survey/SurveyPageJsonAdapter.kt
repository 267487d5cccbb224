/*
 * Converts SurveyPage to and from JSON. The elements array goes to a list adapter whose item
 * adapter is the one the Moshi instance provides for the abstract BaseSurveyQuestion. That adapter
 * decides which question subclass each element becomes.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurveyPageJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "name", "description",
      "elements")

  /**
   * Used for both title and name; the label passed here appears only in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Moshi is asked for a List type, and the result is stored as a MutableList to match the
   * questions property.
   */
  private val mutableListOfBaseSurveyQuestionAdapter: JsonAdapter<MutableList<BaseSurveyQuestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseSurveyQuestion::class.java),
          emptySet(), "questions")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SurveyPage" + ")"

  override fun fromJson(reader: JsonReader): SurveyPage {
    var title: String? = null
    var name: String? = null
    var description: String? = null
    var questions: MutableList<BaseSurveyQuestion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // A null or missing description both leave the property null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        // The JSON key is elements, but error messages report the property name questions
        // alongside it.
        3 -> questions = mutableListOfBaseSurveyQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "questions", "elements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a page object with a title and name but no elements throws missingProperty for
    // questions here.
    return SurveyPage(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        questions = questions ?: throw Util.missingProperty("questions", "elements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SurveyPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    // The list is written back under elements, so a round trip keeps the original key.
    writer.name("elements")
    mutableListOfBaseSurveyQuestionAdapter.toJson(writer, value.questions)
    writer.endObject()
  }
}
