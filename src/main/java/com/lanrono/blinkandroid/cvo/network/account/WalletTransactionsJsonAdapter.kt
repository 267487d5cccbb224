/*
 * Reads and writes WalletTransactions as a JSON object whose only known key, activity_items, holds
 * an array. Moshi builds an adapter for a List of NetworkWalletActivityItem to decode that array.
 * Each element goes through whatever adapter is registered for the item type. This property is
 * required, unlike the nullable fields in the other adapters.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletTransactionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletTransactions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activity_items")

  private val listOfNetworkWalletActivityItemAdapter: JsonAdapter<List<NetworkWalletActivityItem>> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          NetworkWalletActivityItem::class.java), emptySet(), "activityItems")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WalletTransactions").append(')')
  }

  override fun fromJson(reader: JsonReader): WalletTransactions {
    var activityItems: List<NetworkWalletActivityItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for the array fails here with unexpectedNull, while an empty
            // array gives an empty list.
            activityItems = listOfNetworkWalletActivityItemAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("activityItems", "activity_items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If activity_items never appeared, the local is still null and missingProperty is thrown
    // after the object is closed.
    return WalletTransactions(
        activityItems = activityItems ?: throw Util.missingProperty("activityItems",
            "activity_items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalletTransactions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity_items")
    listOfNetworkWalletActivityItemAdapter.toJson(writer, value_.activityItems)
    writer.endObject()
  }
}
