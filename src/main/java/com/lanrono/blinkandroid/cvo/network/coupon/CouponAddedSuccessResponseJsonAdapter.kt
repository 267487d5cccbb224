/*
 * Reads and writes CouponAddedSuccessResponse as a JSON object with eight keys named as the
 * properties. fromJson walks the object once, routing each key by its index in the option table to
 * a local, and skips unknown keys. The object is built only after endObject. Three adapters from
 * the Moshi instance split the work: nullable strings for the optional text fields, a Boolean
 * adapter for the two flags, and a non-null String adapter for name.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponAddedSuccessResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponAddedSuccessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "combinable", "description", "discount", "expiresOn", "firstFillOnly", "name", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Both flags share this adapter. A null return from it throws unexpectedNull in fromJson, so a
   * null is never stored in a flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
          "combinable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "name")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CouponAddedSuccessResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CouponAddedSuccessResponse {
    var code: String? = null
    // The flags start false, matching the constructor defaults, so an absent combinable or
    // firstFillOnly key reads as false.
    var combinable = false
    var description: String? = null
    var discount: String? = null
    var expiresOn: String? = null
    var firstFillOnly = false
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> combinable = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("combinable", "combinable", reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> discount = nullableStringAdapter.fromJson(reader)
        4 -> expiresOn = nullableStringAdapter.fromJson(reader)
        5 -> firstFillOnly = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("firstFillOnly", "firstFillOnly", reader)
        6 -> {
            // A name that is present but null fails right here, and the error names both the
            // property and the JSON key.
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
        }
        7 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponAddedSuccessResponse(
        code = code,
        combinable = combinable,
        description = description,
        discount = discount,
        expiresOn = expiresOn,
        firstFillOnly = firstFillOnly,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponAddedSuccessResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("combinable")
    // The flag properties are non-null, so each flag is written as true or false.
    booleanAdapter.toJson(writer, value_.combinable)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("discount")
    nullableStringAdapter.toJson(writer, value_.discount)
    writer.name("expiresOn")
    nullableStringAdapter.toJson(writer, value_.expiresOn)
    writer.name("firstFillOnly")
    booleanAdapter.toJson(writer, value_.firstFillOnly)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
