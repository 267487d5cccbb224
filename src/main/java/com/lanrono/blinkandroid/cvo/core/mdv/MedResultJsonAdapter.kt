/*
 * Converts a MedResult to and from a JSON object with the keys med_id and monograph. The string
 * goes through a Moshi String adapter, and the nested object goes to the Monograph adapter from
 * the same Moshi instance. fromJson accepts the keys in any order and builds the result only after
 * the object is closed. toJson always writes both keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedResultJsonAdapter(moshi: Moshi): JsonAdapter<MedResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("med_id",
      "monograph")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "medId")

  private val monographAdapter: JsonAdapter<Monograph> = moshi.adapter(Monograph::class.java,
      emptySet(), "monograph")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MedResult {
    var medId: String? = null
    var monograph: Monograph? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for med_id, 1 for monograph and -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> medId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medId", "med_id",
            reader)
        1 -> monograph = monographAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monograph",
            "monograph", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"med_id":"a1"} ends the loop with monograph still null, so this throws
    // missingProperty, whereas an explicit null would already have failed with unexpectedNull
    // inside the loop.
    val result = MedResult(
        medId = medId ?: throw Util.missingProperty("medId", "med_id", reader),
        monograph = monograph ?: throw Util.missingProperty("monograph", "monograph", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: MedResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_id")
    stringAdapter.toJson(writer, value.medId)
    writer.name("monograph")
    monographAdapter.toJson(writer, value.monograph)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("MedResult").append(')')
  }
}
