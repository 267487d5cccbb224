/*
 * Maps VerifyCodeBody to and from a two-key JSON object. Both fields are nullable, so an absent or
 * null key just leaves that field null. One shared string adapter handles both keys in each
 * direction.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [VerifyCodeBody].
 */
class VerifyCodeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyCodeBody>() {
  /**
   * Index 0 is exit_token and index 1 is verify_code, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exit_token", "verify_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "exit_token"
  )

  override fun fromJson(reader: JsonReader): VerifyCodeBody {
    var exitToken: String? = null
    var verifyCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          exitToken = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          verifyCode = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unrecognised keys are skipped, name first and then value, so reading continues at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return VerifyCodeBody(
      exit_token = exitToken,
      verify_code = verifyCode
    )
  }

  /**
   * If serializeNulls is off on the writer, the key of a null field is left out of the output.
   */
  override fun toJson(writer: JsonWriter, value_: VerifyCodeBody?) {
    value_ ?: throw NullPointerException(
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("exit_token")
    nullableStringAdapter.toJson(writer, value_.exit_token)
    writer.name("verify_code")
    nullableStringAdapter.toJson(writer, value_.verify_code)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("VerifyCodeBody").append(')')
  }
}
