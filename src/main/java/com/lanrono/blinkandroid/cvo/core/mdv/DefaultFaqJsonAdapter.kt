/*
 * Reads and writes DefaultFaq as a JSON object through Moshi, matching keys against a fixed option
 * table and passing values to shared Boolean and String adapters. Reading accepts the keys in any
 * order, skips unknown ones and throws when any of the three is null or absent. Writing emits all
 * three keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class DefaultFaqJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultFaq>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is only_with_insurance, 1 is
   * answer and 2 is question.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "only_with_insurance", "answer", "question"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java, emptySet(),
    "onlyWithInsurance"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "answer"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DefaultFaq {
    // These locals start as null, so after the loop a null means that key never appeared in the
    // object.
    var onlyWithInsurance: Boolean? = null
    var answer: String? = null
    var question: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onlyWithInsurance = booleanAdapter.fromJson(reader)
          if (onlyWithInsurance == null) {
            throw Util.unexpectedNull(
              "onlyWithInsurance",
              "only_with_insurance", reader
            )
          }
        }

        1 -> {
          answer = stringAdapter.fromJson(reader)
          if (answer == null) {
            throw Util.unexpectedNull(
              "answer", "answer",
              reader
            )
          }
        }

        2 -> {
          question = stringAdapter.fromJson(reader)
          if (question == null) {
            throw Util.unexpectedNull(
              "question", "question",
              reader
            )
          }
        }

        -1 -> {
          // selectName returned -1, so the key is not one of the three. Both the name and its
          // value are consumed so that the next hasNext call sees the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject. A key given as JSON null has already thrown inside the loop, so
    // null here can only mean the key was missing.
    if (onlyWithInsurance == null) {
      throw Util.missingProperty(
        "onlyWithInsurance",
        "only_with_insurance", reader
      )
    }
    if (answer == null) {
      throw Util.missingProperty("answer", "answer", reader)
    }
    if (question == null) {
      throw Util.missingProperty(
        "question", "question",
        reader
      )
    }
    return DefaultFaq(
      onlyWithInsurance = onlyWithInsurance,
      answer = answer,
      question = question
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: DefaultFaq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("only_with_insurance")
    booleanAdapter.toJson(writer, value.onlyWithInsurance)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(32).append("GeneratedJsonAdapter(").append("DefaultFaq").append(')')
      .toString()
  }
}
