/*
 * Reads and writes OtpToken as a JSON object whose one required string key "token" maps to the
 * token property. Other keys are skipped while reading, and a null or absent token ends in an
 * exception instead of a partly built object.
 */
package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class OtpTokenJsonAdapter(moshi: Moshi) : JsonAdapter<OtpToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): OtpToken {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null is rejected here, so any OtpToken this adapter builds holds a non-null token.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return token?.let { OtpToken(
        token = it
    ) } ?: throw Util.missingProperty("token", "token", reader)
  }

  /**
   * A null OtpToken throws; wrapping this adapter with nullSafe() lets a null be written instead.
   */
  public override fun toJson(writer: JsonWriter, value_: OtpToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append("(").append("OtpToken").append(")") }
}
