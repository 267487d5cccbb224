/*
 * Converts NetworkWalletActivityItem to and from JSON with Moshi. fromJson reads the object's keys
 * once. It hands each known key to a delegate adapter for its type and skips the rest, then builds
 * the item from what it found, leaving absent fields null. toJson writes all five keys back in a
 * fixed order through the same delegates.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.WalletOperationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkWalletActivityItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkWalletActivityItem>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "created_on", "id", "message", "operation")
    private val nullableWalletPriceAmountAdapter: JsonAdapter<WalletPriceAmount?> =
        moshi.adapter(WalletPriceAmount::class.java, emptySet(), "amount")
    /**
     * This one String adapter serves createdOn, id and message alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdOn")
    private val nullableWalletOperationTypeAdapter: JsonAdapter<WalletOperationType?> =
        moshi.adapter(WalletOperationType::class.java, emptySet(), "operation")

    override fun fromJson(reader: JsonReader): NetworkWalletActivityItem {
        reader.beginObject()
        var amount: WalletPriceAmount? = null
        var createdOn: String? = null
        var id: String? = null
        var message: String? = null
        var operation: WalletOperationType? = null
        while (reader.hasNext()) {
            // Unknown keys give -1, and both the name and the value are skipped, so extra server
            // fields are tolerated; a key that repeats overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = nullableWalletPriceAmountAdapter.fromJson(reader)
                1 -> createdOn = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> operation = nullableWalletOperationTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkWalletActivityItem(
                amount = amount,
                createdOn = createdOn,
                id = id,
                message = message,
                operation = operation
        )
    }

    override fun toJson(writer: JsonWriter, item: NetworkWalletActivityItem?) {
        // A null item throws instead of being written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableWalletPriceAmountAdapter.toJson(writer, item.amount)
        writer.name("created_on")
        nullableStringAdapter.toJson(writer, item.createdOn)
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("message")
        nullableStringAdapter.toJson(writer, item.message)
        writer.name("operation")
        nullableWalletOperationTypeAdapter.toJson(writer, item.operation)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NetworkWalletActivityItem").append(')')
    }
}
