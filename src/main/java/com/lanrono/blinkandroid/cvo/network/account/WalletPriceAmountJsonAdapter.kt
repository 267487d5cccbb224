/*
 * Reads and writes WalletPriceAmount as a JSON object with the keys display_value and raw_value.
 * fromJson collects each known key into a local and skips any other key. It then passes both
 * locals to the constructor, so a missing key yields null. toJson writes both keys in that order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalletPriceAmountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletPriceAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_value",
      "raw_value")

  private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "displayValue")

  /**
   * The boxed Float type is requested so the adapter can return and accept null, which rawValue
   * allows.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
          moshi.adapter(Float::class.javaObjectType, emptySet(), "rawValue")

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WalletPriceAmount").append(')')
  }

  override fun fromJson(reader: JsonReader): WalletPriceAmount {
    var displayValue: String? = null
    var rawValue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayValue = nullableStringAdapter.fromJson(reader)
        1 -> rawValue = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletPriceAmount(
        displayValue = displayValue,
        rawValue = rawValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletPriceAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_value")
    nullableStringAdapter.toJson(writer, value_.displayValue)
    writer.name("raw_value")
    nullableFloatAdapter.toJson(writer, value_.rawValue)
    writer.endObject()
  }
}
