/*
 * Converts PriceData to and from a JSON object whose four keys each carry an optional integer.
 * fromJson reads the keys in any order into local variables and builds PriceData after the closing
 * brace. No field is required, so an empty object {} yields a PriceData with all four values null.
 * toJson always names all four keys, in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PriceData>() {
    /**
     * The branch numbers in fromJson are positions in this list, so adding or reordering keys
     * means changing the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "amount_saved",
            "financial_assistance_amount",
            "coupon_amount",
            "total_amount",
        )
    /**
     * This is a boxed Integer adapter, so a JSON null maps to null rather than failing. One
     * instance serves all four keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amountSaved")

    override fun fromJson(reader: JsonReader): PriceData {
        var amountSaved: Int? = null
        var financialAssistanceAmount: Int? = null
        var couponAmount: Int? = null
        var totalAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amountSaved = nullableIntAdapter.fromJson(reader)
                1 -> financialAssistanceAmount = nullableIntAdapter.fromJson(reader)
                2 -> couponAmount = nullableIntAdapter.fromJson(reader)
                3 -> totalAmount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options are dropped: skipName discards the name and skipValue
                    // discards the whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceData(
            amountSaved = amountSaved,
            financialAssistanceAmount = financialAssistanceAmount,
            couponAmount = couponAmount,
            totalAmount = totalAmount
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // A null amount is written as a JSON null value, so whether its key appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount_saved")
        nullableIntAdapter.toJson(writer, value_.amountSaved)
        writer.name("financial_assistance_amount")
        nullableIntAdapter.toJson(writer, value_.financialAssistanceAmount)
        writer.name("coupon_amount")
        nullableIntAdapter.toJson(writer, value_.couponAmount)
        writer.name("total_amount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(")
        .append("PriceData").append(')').toString()
}
