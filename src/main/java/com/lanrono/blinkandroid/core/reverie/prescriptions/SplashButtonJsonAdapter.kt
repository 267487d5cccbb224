/*
 * Converts SplashButton to and from JSON, with both "text" and "type" mandatory. fromJson gathers
 * values into nullable locals while reading keys in any order, then checks after endObject that
 * each one was seen. An explicit null fails at the key itself, while an absent key fails only at
 * the end; both throw JsonDataException.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashButtonJsonAdapter(moshi: Moshi) : JsonAdapter<SplashButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): SplashButton {
    var text: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example {"text": null, "type": "x"} throws here, naming the text property.
        0 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SplashButton(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader))
  }

  override fun toJson(writer: JsonWriter, value: SplashButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SplashButton").append(')') }
}
