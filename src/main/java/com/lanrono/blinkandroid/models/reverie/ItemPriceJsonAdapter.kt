/*
 * Maps ItemPrice to and from a JSON object with the keys id, price, price_data and type. Four
 * adapters, obtained from Moshi at construction, handle the value types: String for id, primitive
 * Int for price, nullable PriceData for price_data and PriceType for type. fromJson fills nullable
 * locals as it meets each known name and skips unknown names. Once the object closes, it requires
 * id, price and type, and leaves priceData null if that key is absent. toJson writes all four keys
 * in that order.
 */
package com.lanrono.blinkandroid.models.reverie

import com.lanrono.blinkandroid.reverie.PriceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ItemPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemPrice>() {
    /**
     * Index 0 to 3 returned by selectName follows this order, and the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "price_data",
            "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "price")

    /**
     * priceData is the only nullable field here, so an explicit null or a missing price_data both
     * yield a null priceData with no error.
     */
    private val nullablePriceDataAdapter: JsonAdapter<PriceData?> =
            moshi.adapter<PriceData?>(PriceData::class.java, emptySet(), "priceData")

    private val priceTypeAdapter: JsonAdapter<PriceType> =
            moshi.adapter<PriceType>(PriceType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ItemPrice {
        var id: String? = null
        var price: Int? = null
        var priceData: PriceData? = null
        var type: PriceType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value. An explicit null for id, price or
                // type fails at once with the reader path, before the missing-key checks run.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> price = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                2 -> priceData = nullablePriceDataAdapter.fromJson(reader)
                3 -> type = priceTypeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemPrice(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                price = price ?: throw JsonDataException("Required property 'price' missing at ${reader.path}"),
                priceData = priceData,
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    /**
     * A null value throws here instead of writing JSON null, so callers that need nullable output
     * must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ItemPrice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("price_data")
        // When priceData is null, this writes "price_data": null; the key is still emitted.
        nullablePriceDataAdapter.toJson(writer, value.priceData)
        writer.name("type")
        priceTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ItemPrice"})"
}
