/*
 * Reads and writes RequestRxResponse as a JSON object with the keys message, info and
 * system_message. Every property is nullable and has no default, so reading needs no mask or
 * reflection. Absent keys leave their local null, explicit nulls are accepted, unknown keys are
 * skipped, and a repeated key keeps its last value. Writing emits the three names in a fixed order
 * and hands system_message to the adapter Moshi supplies for SystemMessage.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.SystemMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestRxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestRxResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "info",
      "system_message")

  /**
   * One nullable string adapter serves both message and info; the "message" argument is only the
   * field name passed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableSystemMessageAdapter: JsonAdapter<SystemMessage?> =
      moshi.adapter(SystemMessage::class.java, emptySet(), "systemMessage")

  override fun fromJson(reader: JsonReader): RequestRxResponse {
    reader.beginObject()
    var message: String? = null
    var info: String? = null
    var systemMessage: SystemMessage? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          info = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          systemMessage = nullableSystemMessageAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestRxResponse(
        message = message,
        info = info,
        systemMessage = systemMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestRxResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("info")
    nullableStringAdapter.toJson(writer, value_.info)
    writer.name("system_message")
    nullableSystemMessageAdapter.toJson(writer, value_.systemMessage)
    writer.endObject()
  }

  /**
   * Capacity 39 equals 21 prefix characters, 17 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RequestRxResponse").append(')') }
}
