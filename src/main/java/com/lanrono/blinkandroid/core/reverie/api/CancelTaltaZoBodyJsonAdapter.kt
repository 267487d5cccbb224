/*
 * Converts CancelTaltaZoBody to and from a JSON object with keys med_name_id and quantity. Each
 * value goes through a string or double adapter that Moshi supplies at construction. Reading walks
 * the object once, matching keys by index and skipping unknown ones, and only after the object
 * closes checks that both values were seen. Writing emits both keys in fixed order and refuses a
 * null body.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTaltaZoBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelTaltaZoBody>() {
  /**
   * selectName returns 0 for med_name_id and 1 for quantity, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("med_name_id", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "medNameId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "quantity")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CancelTaltaZoBody").append(')') }

  override fun fromJson(reader: JsonReader): CancelTaltaZoBody {
    var medNameId: String? = null
    var quantity: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> medNameId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("medNameId", "med_name_id", reader)
        1 -> quantity = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantity", "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws here, separately from the explicit-null error in the loop.
    // If a key repeats, the last value read wins.
    return CancelTaltaZoBody(
        medNameId = medNameId ?: throw Util.missingProperty("medNameId", "med_name_id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelTaltaZoBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_name_id")
    stringAdapter.toJson(writer, value.medNameId)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }
}
