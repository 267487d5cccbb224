/*
 * Reads and writes NetworkWalletBalance JSON with Moshi. fromJson scans the object once and sends
 * each known key, by its index in options, to a String or Double delegate. It ignores unknown keys
 * and leaves missing ones null. toJson writes the four keys back in a fixed order. The text and
 * raw forms of each amount are read separately, so nothing checks that they agree.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkWalletBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkWalletBalance>() {
    /**
     * Indices 0 to 3 here are what selectName returns, and they must line up with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "available_balance",
                "refundable_credits",
                "raw_available_balance",
                "raw_refundable_credits"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "availableBalance")
    /**
     * javaObjectType asks for the boxed Double, so this delegate can hold and return null as the
     * nullable fields need.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "rawAvailableBalance")

    override fun fromJson(reader: JsonReader): NetworkWalletBalance {
        reader.beginObject()
        var availableBalance: String? = null
        var refundableCredits: String? = null
        var rawAvailableBalance: Double? = null
        var rawRefundableCredits: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availableBalance = nullableStringAdapter.fromJson(reader)
                1 -> refundableCredits = nullableStringAdapter.fromJson(reader)
                2 -> rawAvailableBalance = nullableDoubleAdapter.fromJson(reader)
                3 -> rawRefundableCredits = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkWalletBalance(
                availableBalance = availableBalance,
                refundableCredits = refundableCredits,
                rawAvailableBalance = rawAvailableBalance,
                rawRefundableCredits = rawRefundableCredits
        )
    }

    override fun toJson(writer: JsonWriter, balance: NetworkWalletBalance?) {
        // Null input throws instead of producing JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (balance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_balance")
        nullableStringAdapter.toJson(writer, balance.availableBalance)
        writer.name("refundable_credits")
        nullableStringAdapter.toJson(writer, balance.refundableCredits)
        writer.name("raw_available_balance")
        nullableDoubleAdapter.toJson(writer, balance.rawAvailableBalance)
        writer.name("raw_refundable_credits")
        nullableDoubleAdapter.toJson(writer, balance.rawRefundableCredits)
        writer.endObject()
    }

    /**
     * Capacity 42 equals 21 prefix characters, 20 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NetworkWalletBalance").append(')')
    }
}
