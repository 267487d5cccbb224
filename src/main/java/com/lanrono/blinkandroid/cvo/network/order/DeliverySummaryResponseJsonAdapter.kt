/*
 * Reads and writes DeliverySummaryResponse with Moshi by hand. Three delegate adapters are fetched
 * once from the Moshi instance at construction, one for each field. fromJson matches keys by index
 * against a fixed options table, and toJson writes them in the same fixed order. fromJson accepts
 * missing, null and unknown keys.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.network.NetworkDeliveryStatus as DeliveryStatus

class DeliverySummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeliverySummaryResponse>() {
    /**
     * Indices 0, 1 and 2 here are the branch labels in fromJson, so reordering these names means
     * renumbering that when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "shipping", "items")

    private val nullableNetworkDeliveryStatusAdapter: JsonAdapter<DeliveryStatus?> =
        moshi.adapter(DeliveryStatus::class.java, emptySet(), "status")

    private val nullableDeliveryShippingInfoAdapter: JsonAdapter<DeliveryShippingInfo?> =
        moshi.adapter(DeliveryShippingInfo::class.java, emptySet(), "shippingInfo")

    private val nullableListOfDeliveryItemAdapter: JsonAdapter<List<DeliveryItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeliveryItem::class.java),
            emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): DeliverySummaryResponse {
        reader.beginObject()
        var status: DeliveryStatus? = null
        var shippingInfo: DeliveryShippingInfo? = null
        var items: List<DeliveryItem>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options. If a known key repeats, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> status = nullableNetworkDeliveryStatusAdapter.fromJson(reader)
                1 -> shippingInfo = nullableDeliveryShippingInfoAdapter.fromJson(reader)
                2 -> items = nullableListOfDeliveryItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliverySummaryResponse(
            status = status,
            shippingInfo = shippingInfo,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliverySummaryResponse?) {
        // Null top-level input is refused rather than written as a JSON null. Callers who need
        // that must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableNetworkDeliveryStatusAdapter.toJson(writer, value_.status)
        writer.name("shipping")
        nullableDeliveryShippingInfoAdapter.toJson(writer, value_.shippingInfo)
        writer.name("items")
        nullableListOfDeliveryItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the built string: 21 characters for the prefix, 23 for
     * the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeliverySummaryResponse").append(')')
    }
}
