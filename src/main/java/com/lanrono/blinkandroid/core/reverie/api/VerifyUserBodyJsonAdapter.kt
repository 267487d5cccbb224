/*
 * Converts VerifyUserBody to and from a three-key JSON object. fromJson reads dob, last_name and
 * phone_number in any order into local variables and leaves absent ones null; toJson writes them
 * in that fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [VerifyUserBody].
 */
class VerifyUserBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyUserBody>() {
  /**
   * Indexes 0, 1 and 2 must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("dob", "last_name", "phone_number")

  /**
   * Created once with the name dob but used for all three string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "dob"
  )

  override fun fromJson(reader: JsonReader): VerifyUserBody {
    var dob: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dob = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Keys not in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return VerifyUserBody(
      dob = dob,
      last_name = lastName,
      phone_number = phoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyUserBody?) {
    value_ ?: throw NullPointerException(
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    )
    writer.beginObject()
    writer.name("dob")
    nullableStringAdapter.toJson(writer, value_.dob)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.last_name)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phone_number)
    writer.endObject()
  }

  /**
   * Capacity 36 equals 21 prefix characters, 14 for VerifyUserBody and one for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("VerifyUserBody").append(')')
  }
}
