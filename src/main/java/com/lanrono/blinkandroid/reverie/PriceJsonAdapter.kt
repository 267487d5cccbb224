/*
 * Converts a Price to and from a JSON object where "price" (an Int) and "type" (a String) are
 * required and "price_data" is an optional nested object. The nested object is parsed by the
 * PriceData adapter that Moshi provides, so reading recurses into it. Fields collect in locals,
 * and the Price is built once the object closes.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Price>() {
  /**
   * This order fixes the indices used in fromJson: 0 is price, 1 is price_data and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "price_data", "type")
  /**
   * With a primitive Int adapter, price has to be a JSON number that fits an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")
  /**
   * Because this adapter is nullable, "price_data": null and a missing key both leave priceData
   * null.
   */
  private val nullablePriceDataAdapter: JsonAdapter<PriceData?> =
      moshi.adapter(PriceData::class.java, emptySet(), "priceData")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): Price {
    var price: Int? = null
    var priceData: PriceData? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"price": 1200, "type": "cash"} parses with priceData null. Leaving out
        // "type" instead throws the missing-property error below.
        0 -> price = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
        1 -> priceData = nullablePriceDataAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // price and type are checked only after the whole object has been read, and price is checked
    // first.
    return Price(
        price = price ?: throw JsonDataException("Required property 'price' missing at ${reader.path}"),
        priceData = priceData,
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Price?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("price_data")
    // A null priceData is passed to the writer as null rather than being left out here.
    nullablePriceDataAdapter.toJson(writer, value.priceData)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Price)"
}
