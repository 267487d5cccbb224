/*
 * Maps FillCost to and from a JSON object with four optional integer keys. fromJson records each
 * known key in a nullable holder, skips unknown keys, and builds the result with no required-field
 * checks. An empty object therefore gives a FillCost with all four amounts null. toJson writes the
 * four keys in the same order as options, and one shared Int adapter handles every value in both
 * directions.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FillCostJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FillCost>() {
    /**
     * The index selectName returns for each name picks the when branch below, so these names and
     * the branches 0 to 3 must stay in the same order.
     */
    private val options: Options =
            Options.of("amount_saved", "coupon_amount", "financial_assistance_amount",
            "total_amount")

    /**
     * The only value adapter in this class; the "amountSaved" label is used for errors about all
     * four fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amountSaved")

    /**
     * A repeated key overwrites the earlier value, and an explicit null simply stores null.
     */
    override fun fromJson(reader: JsonReader): FillCost? {
        var amountSaved: Int? = null
        var couponAmount: Int? = null
        var financialAssistanceAmount: Int? = null
        var totalAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amountSaved = nullableIntAdapter.fromJson(reader)
                1 -> couponAmount = nullableIntAdapter.fromJson(reader)
                2 -> financialAssistanceAmount = nullableIntAdapter.fromJson(reader)
                3 -> totalAmount = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is consumed before its value is skipped, so the next
                    // hasNext check starts at a fresh key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FillCost(
                amountSaved = amountSaved,
                couponAmount = couponAmount,
                financialAssistanceAmount = financialAssistanceAmount,
                totalAmount = totalAmount
        )
    }

    /**
     * Refuses a null FillCost; null amounts inside a non-null FillCost are handed to the Int
     * adapter as they are.
     */
    override fun toJson(writer: JsonWriter, value: FillCost?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount_saved")
        nullableIntAdapter.toJson(writer, value.amountSaved)
        writer.name("coupon_amount")
        nullableIntAdapter.toJson(writer, value.couponAmount)
        writer.name("financial_assistance_amount")
        nullableIntAdapter.toJson(writer, value.financialAssistanceAmount)
        writer.name("total_amount")
        nullableIntAdapter.toJson(writer, value.totalAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FillCost)"
    }
}
