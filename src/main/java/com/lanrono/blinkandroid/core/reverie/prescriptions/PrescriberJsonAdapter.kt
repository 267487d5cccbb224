/*
 * Converts a Prescriber to and from a JSON object whose only required key is name, using Moshi's
 * String adapter. fromJson scans the keys and skips unknown ones. It throws if name is absent or
 * null. toJson rejects a null Prescriber and writes a single name entry.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrescriberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prescriber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): Prescriber {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name throws here, before the missing-property check below is reached.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If name appears more than once, the last value read is used.
    return Prescriber(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Prescriber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * A capacity of 32 equals the length of "GeneratedJsonAdapter(Prescriber)": 21 + 10 + 1
   * characters.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Prescriber").append(')')
  }
}
