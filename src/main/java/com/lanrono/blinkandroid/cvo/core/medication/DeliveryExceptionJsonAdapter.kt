/*
 * Converts DeliveryException to and from a JSON object through Moshi, handing each property to a
 * String adapter that is obtained once, at construction. Reading matches each name against a fixed
 * option list and skips unknown names. It fails if message is null or absent. Writing always emits
 * all three names in a fixed order, nulls included.
 */
package com.lanrono.blinkandroid.cvo.core.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryExceptionJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryException>() {
  /**
   * Option indexes 0, 1 and 2 select the when branches in fromJson, so this order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "subtitle",
      "phoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  override fun fromJson(reader: JsonReader): DeliveryException {
    var message: String? = null
    var subtitle: String? = null
    var phoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "message", reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        2 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // message is still null here only if its key never appeared, so building the object throws
    // missingProperty in that case, while the two optional fields just stay null.
    return DeliveryException(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        subtitle = subtitle,
        phoneNumber = phoneNumber)
  }

  override fun toJson(writer: JsonWriter, value: DeliveryException?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DeliveryException").append(')') 
  }
}
