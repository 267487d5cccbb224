/*
 * Reads and writes ResetPasswordRequest as a JSON object with the keys "token", "password" and
 * "confirm_password", all through one nullable string adapter. No property has a default, so
 * fromJson needs no mask and no reflective constructor: a key missing from the JSON simply leaves
 * its property null. toJson writes all three keys in this order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResetPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token",
      "password",
      "confirm_password")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun fromJson(reader: JsonReader): ResetPasswordRequest {
    var token: String? = null
    var password: String? = null
    var confirmPassword: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each index follows the order in options; a repeated key keeps its last value.
        0 -> token = nullableStringAdapter.fromJson(reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
        2 -> confirmPassword = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON {"token": "a"} returns a request with password and confirm_password both null.
    return ResetPasswordRequest(
        token = token,
        password = password,
        confirm_password = confirmPassword
    )
  }

  override fun toJson(writer: JsonWriter, value: ResetPasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("confirm_password")
    nullableStringAdapter.toJson(writer, value.confirm_password)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ResetPasswordRequest").append(')')
    }
}
