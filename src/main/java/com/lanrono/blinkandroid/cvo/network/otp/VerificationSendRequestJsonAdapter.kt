/*
 * Reads and writes VerificationSendRequest as a JSON object with three required string keys:
 * "mobile_number", "otp_code" and "tid". fromJson fills one local per key in whatever order the
 * keys arrive, skips unknown keys, and builds the object only after the whole object is consumed;
 * toJson writes the keys in that fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class VerificationSendRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerificationSendRequest>() {
  /**
   * Each name's position is the index selectName returns, so the when branches 0, 1 and 2 depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobile_number", "otp_code", "tid")

  /**
   * One String adapter is shared by all three fields, since each is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobile")

  public override fun fromJson(reader: JsonReader): VerificationSendRequest {
    var mobile: String? = null
    var otpCode: String? = null
    var tid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
              "mobile_number", reader)
        }
        1 -> {
          otpCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otpCode",
              "otp_code", reader)
        }
        2 -> {
          tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid", "tid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so with both otp_code and tid absent the
    // error names otpCode.
    return VerificationSendRequest(
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile_number", reader),
        otpCode = otpCode ?: throw Util.missingProperty("otpCode", "otp_code", reader),
        tid = tid ?: throw Util.missingProperty("tid", "tid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerificationSendRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile_number")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("otp_code")
    stringAdapter.toJson(writer, value_.otpCode)
    writer.name("tid")
    stringAdapter.toJson(writer, value_.tid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter").append("(").append("VerificationSendRequest").append(")") }
}
