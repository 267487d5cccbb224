/*
 * Reads and writes FulfillmentSelection as a JSON object with display_name, display_text, price
 * and refunded. One string adapter serves both text fields, and int and boolean adapters from
 * Moshi handle the rest. fromJson collects each known key into a nullable local and skips unknown
 * keys together with their values. It builds the object only after endObject, so every field must
 * appear and be non-null. toJson writes the four keys in the same fixed order and rejects a null
 * value.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FulfillmentSelectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FulfillmentSelection>() {
  /**
   * selectName returns 0 to 3 by position in this list, which must match the when branches below,
   * or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "display_text",
      "price", "refunded")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "refunded")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FulfillmentSelection").append(')') }

  override fun fromJson(reader: JsonReader): FulfillmentSelection {
    var displayName: String? = null
    var displayText: String? = null
    var price: Int? = null
    var refunded: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        1 -> displayText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayText", "display_text", reader)
        // price goes through the Int adapter, so a JSON number that is not a whole Int fails
        // rather than being rounded.
        2 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        3 -> refunded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refunded",
            "refunded", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws with both the property name and the JSON key. For duplicate keys,
    // the last value read is used.
    return FulfillmentSelection(
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        displayText = displayText ?: throw Util.missingProperty("displayText", "display_text",
            reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        refunded = refunded ?: throw Util.missingProperty("refunded", "refunded", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FulfillmentSelection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("display_text")
    stringAdapter.toJson(writer, value.displayText)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("refunded")
    booleanAdapter.toJson(writer, value.refunded)
    writer.endObject()
  }
}
