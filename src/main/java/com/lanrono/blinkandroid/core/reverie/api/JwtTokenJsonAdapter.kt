/*
 * Converts JwtToken to and from a JSON object whose single required key, result, holds a nested
 * object handled by the JwtTokenResult adapter from Moshi. Reading skips every other key and
 * throws if result is null or missing. Writing nests the result under that key and rejects a null
 * token.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JwtTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JwtToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val jwtTokenResultAdapter: JsonAdapter<JwtTokenResult> =
      moshi.adapter(JwtTokenResult::class.java, emptySet(), "result")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("JwtToken").append(')') }

  override fun fromJson(reader: JsonReader): JwtToken {
    var result: JwtTokenResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If result appears more than once, the last one read is kept.
        0 -> result = jwtTokenResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JwtToken(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JwtToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    jwtTokenResultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
