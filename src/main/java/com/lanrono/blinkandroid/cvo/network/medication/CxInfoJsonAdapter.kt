/*
 * Converts CxInfo to and from JSON objects, with one String adapter serving both fields. fromJson
 * walks the object's keys and matches each against options by index. It builds CxInfo only after
 * both keys were seen with non-null values. toJson writes both keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CxInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CxInfo>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is text and 1 is phone_number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "phone_number")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): CxInfo {
    var text: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here, with the reader's path, instead of reaching the non-null
        // constructor parameter.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)

        1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phone_number", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here. If a key repeats, its last value wins.
    return CxInfo(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CxInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length of GeneratedJsonAdapter(CxInfo).
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("CxInfo").append(')')
  }
}
