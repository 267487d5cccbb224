/*
 * Converts UpdateSurveyQuestionRequest to and from JSON with Moshi. fromJson reads the object's
 * keys in one pass. If question_id was seen, it builds the result with the primary constructor.
 * Otherwise it uses Kotlin's default-argument constructor, looked up by reflection once and
 * cached, so questionId takes its default. toJson names both keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.survey

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateSurveyQuestionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateSurveyQuestionRequest>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0 and 1
   * branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "value",
      "question_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "questionId")

  /**
   * Holds the reflective constructor after its first lookup, so later reads without question_id
   * reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateSurveyQuestionRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UpdateSurveyQuestionRequest"})"

  override fun fromJson(reader: JsonReader): UpdateSurveyQuestionRequest {
    var value_: String? = null
    var questionId: String? = null
    // Bit 1 is cleared once question_id has been read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for value throws here; if the key repeats, the last value wins.
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          // A JSON null is accepted and still clears the bit, so an explicit null bypasses the
          // default.
          questionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when question_id was read: -1 with bit 1 cleared is ~2, which is -3.
    if (mask0 == (1 shl 1).inv()) {
      return UpdateSurveyQuestionRequest(
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          questionId = questionId
      )
    } else {
      // An optional property was absent: use the synthetic constructor so its default applies
      val localConstructor: Constructor<UpdateSurveyQuestionRequest> = this.constructorRef
          ?: UpdateSurveyQuestionRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Bit 1 still set in the mask makes the synthetic constructor apply questionId's default; a
      // missing value key still throws.
      return localConstructor.newInstance(
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          questionId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSurveyQuestionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("question_id")
    // Whether a null questionId appears as an explicit null depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.questionId)
    writer.endObject()
  }
}
