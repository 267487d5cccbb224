/*
 * Converts Price to and from a JSON object with the keys price, price_data and type. fromJson
 * collects the values in any order and hands the nested price_data object to the PriceData adapter
 * obtained from Moshi. It constructs Price only after endObject, and fails if price or type never
 * appeared. toJson writes the same three keys in order and nests the PriceData object through the
 * same adapter.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "price_data", "type")
    /**
     * This is the primitive int adapter: price is required and non-null, so a JSON null for it
     * fails instead of defaulting to a value.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "price")
    private val nullablePriceDataAdapter: JsonAdapter<PriceData?> =
        moshi.adapter(PriceData::class.java, emptySet(), "priceData")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Price {
        // The local is boxed so that null can mean "not seen yet". For example, input {"type":"x"}
        // leaves it null, and the constructor call below throws missingProperty for price.
        var price: Int? = null
        var priceData: PriceData? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "price", "price", reader
                )
                // An absent price_data and an explicit null both leave priceData null.
                1 -> priceData = nullablePriceDataAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            priceData = priceData,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("price_data")
        nullablePriceDataAdapter.toJson(writer, value_.priceData)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(")
        .append("Price").append(')').toString()
}
