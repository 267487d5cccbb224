/*
 * Reads and writes OtpSendRequest as a JSON object with one required string, "mobile_number",
 * mapped to mobileNumber. fromJson scans the object, keeps that value, skips any other keys, and
 * fails if the key is absent or holds null; toJson writes the key back from the property.
 */
package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class OtpSendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OtpSendRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobile_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobileNumber")

  public override fun fromJson(reader: JsonReader): OtpSendRequest {
    var mobileNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once; if the key repeats, the later value replaces
          // the earlier one.
          mobileNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileNumber",
              "mobile_number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null at this point can only mean the key never appeared, so this raises a missing-property
    // error, not the unexpected-null error above.
    return mobileNumber?.let { OtpSendRequest(
        mobileNumber = it
    ) } ?: throw Util.missingProperty("mobileNumber", "mobile_number", reader)
  }

  public override fun toJson(writer: JsonWriter, value_: OtpSendRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile_number")
    stringAdapter.toJson(writer, value_.mobileNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter").append("(").append("OtpSendRequest").append(")") }
}
