/*
 * Converts VerifyRequest to and from a JSON object with the keys method, mask_id and contact.
 * Reading matches each key against a prebuilt option table and skips unknown keys. The request is
 * built only after the object closes. Writing emits the three keys in a fixed order through one
 * shared nullable String adapter.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyRequest>() {
  /**
   * Index order matters here: fromJson maps 0 to method, 1 to mask_id and 2 to contact.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "mask_id", "contact")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "method")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VerifyRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): VerifyRequest {
    var method: String? = null
    var maskId: String? = null
    var contact: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> method = nullableStringAdapter.fromJson(reader)
        1 -> maskId = nullableStringAdapter.fromJson(reader)
        2 -> contact = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent or null keys reach the constructor as null, and a key seen twice keeps its last
    // value.
    return VerifyRequest(
        method = method,
        mask_id = maskId,
        contact = contact
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyRequest?) {
    // A null input is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("mask_id")
    nullableStringAdapter.toJson(writer, value_.mask_id)
    writer.name("contact")
    nullableStringAdapter.toJson(writer, value_.contact)
    writer.endObject()
  }
}
