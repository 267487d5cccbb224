/*
 * Converts VerifiedAddress to and from JSON for Moshi, using one shared nullable string adapter
 * for all four fields. The class declares no defaults, so fromJson needs no bitmask or reflective
 * constructor. It collects whatever keys appear and calls the constructor directly.
 */
package com.lanrono.blinkandroid.cvo.network.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifiedAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifiedAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "state",
      "zip_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "street")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VerifiedAddress").append(')') }

  public override fun fromJson(reader: JsonReader): VerifiedAddress {
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null stores null.
        0 -> street = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> state = nullableStringAdapter.fromJson(reader)
        3 -> zipCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the object arrives as null, so an empty object {} yields a
    // VerifiedAddress with all four fields null.
    return VerifiedAddress(
        street = street,
        city = city,
        state = state,
        zipCode = zipCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VerifiedAddress?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All four keys are written in a fixed order; null values follow the writer's serializeNulls
      // setting.
      writer.beginObject()
      writer.name("street")
      nullableStringAdapter.toJson(writer, value_.street)
      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)
      writer.name("state")
      nullableStringAdapter.toJson(writer, value_.state)
      writer.name("zip_code")
      nullableStringAdapter.toJson(writer, value_.zipCode)
      writer.endObject()
  }

}
