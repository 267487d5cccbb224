/*
 * Reads and writes UpdateAccountRequest as a JSON object whose two keys are both required
 * booleans, and one Boolean adapter serves both of them. Reading collects each flag into a
 * nullable local and builds the object only after the whole JSON object is consumed.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateAccountRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sms_opt_in",
      "med_info_opt_in")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "smsOptIn")

  override fun fromJson(reader: JsonReader): UpdateAccountRequest {
    var smsOptIn: Boolean? = null
    var medInfoOptIn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, whose name and value
      // are both skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected at this point because the property type is non-null Boolean.
          smsOptIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsOptIn",
              "sms_opt_in", reader)
        }
        1 -> {
          medInfoOptIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medInfoOptIn",
              "med_info_opt_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so building fails with a missing-property
    // error that names both the Kotlin name and the JSON name.
    return UpdateAccountRequest(
        smsOptIn = smsOptIn ?: throw Util.missingProperty("smsOptIn", "sms_opt_in", reader),
        medInfoOptIn = medInfoOptIn ?: throw Util.missingProperty("medInfoOptIn",
            "med_info_opt_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAccountRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sms_opt_in")
    booleanAdapter.toJson(writer, value_.smsOptIn)
    writer.name("med_info_opt_in")
    booleanAdapter.toJson(writer, value_.medInfoOptIn)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateAccountRequest").append(')')
  }
}
