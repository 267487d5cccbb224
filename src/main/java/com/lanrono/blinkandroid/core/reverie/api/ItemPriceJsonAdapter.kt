/*
 * Maps ItemPrice to and from JSON with keys id, price, price_data, type and key. The required id
 * and price share one Int adapter and must be present and non-null. price_data, type and key use
 * nullable adapters, so a JSON null or a missing key simply leaves them null. Unknown keys are
 * skipped, and toJson writes the five keys in this same order.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.PriceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "price_data",
      "type", "key")

  /**
   * One Int adapter serves both id and price, since both are non-null Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullablePriceDataAdapter: JsonAdapter<PriceData?> =
      moshi.adapter(PriceData::class.java, emptySet(), "priceData")

  /**
   * Serves both type and key, and a JSON null becomes a null field with no error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ItemPrice").append(')') }

  override fun fromJson(reader: JsonReader): ItemPrice {
    var id: Int? = null
    var price: Int? = null
    var priceData: PriceData? = null
    var type: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        // Unlike id and price, there is no null check here, so a repeated key holding null
        // replaces an earlier value with null.
        2 -> priceData = nullablePriceDataAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> key = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and price are checked for absence. The optional fields pass through as whatever was
    // last read, or null if the key never appeared.
    return ItemPrice(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        priceData = priceData,
        type = type,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: ItemPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("price_data")
    nullablePriceDataAdapter.toJson(writer, value.priceData)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
