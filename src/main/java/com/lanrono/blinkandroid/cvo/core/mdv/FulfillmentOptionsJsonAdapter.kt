/*
 * Converts between a JSON object with four required keys and a FulfillmentOptions value, and every
 * key holds a section that one shared FulfillmentOptionsSection adapter reads and writes. fromJson
 * accepts the keys in any order and collects them into nullable locals. It builds the result only
 * after the whole object is consumed. toJson writes all four keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class FulfillmentOptionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<FulfillmentOptions>() {
    /**
     * selectName returns the position of a matched name in this list, so 0 is
     * local_pickup_with_quicksave and 3 is home_delivery_with_insurance; reordering the list means
     * changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "local_pickup_with_quicksave", "home_delivery",
            "local_pickup", "home_delivery_with_insurance"
        )

    /**
     * All four keys reuse this single adapter, even though it is requested under the first key's
     * field name.
     */
    private val fulfillmentOptionsSectionAdapter:
        JsonAdapter<FulfillmentOptionsSection> =
        moshi.adapter(FulfillmentOptionsSection::class.java, emptySet(),
            "localPickupWithQuicksave")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): FulfillmentOptions {
        var localPickupWithQuicksave: FulfillmentOptionsSection? = null
        var homeDelivery: FulfillmentOptionsSection? = null
        var localPickup: FulfillmentOptionsSection? = null
        var homeDeliveryWithInsurance: FulfillmentOptionsSection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here at once through
                // unexpectedNull, instead of being treated as missing. A repeated key simply
                // overwrites the earlier value.
                0 -> localPickupWithQuicksave =
                    fulfillmentOptionsSectionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("localPickupWithQuicksave",
                            "local_pickup_with_quicksave", reader)
                1 -> homeDelivery = fulfillmentOptionsSectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("homeDelivery", "home_delivery",
                        reader)
                2 -> localPickup = fulfillmentOptionsSectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localPickup", "local_pickup",
                        reader)
                3 -> homeDeliveryWithInsurance =
                    fulfillmentOptionsSectionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("homeDeliveryWithInsurance",
                            "home_delivery_with_insurance", reader)
                -1 -> {
                    // An unrecognised key, such as an extra "promo" field, gives -1; skipping both
                    // its name and its value keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after endObject, in argument order: an object that lacks
        // both home_delivery and local_pickup reports only home_delivery.
        return FulfillmentOptions(
            localPickupWithQuicksave ?: throw Util.missingProperty("localPickupWithQuicksave",
                "local_pickup_with_quicksave", reader),
            homeDelivery ?: throw Util.missingProperty("homeDelivery", "home_delivery", reader),
            localPickup ?: throw Util.missingProperty("localPickup", "local_pickup", reader),
            homeDeliveryWithInsurance ?: throw Util.missingProperty("homeDeliveryWithInsurance",
                "home_delivery_with_insurance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FulfillmentOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed and does not depend on the order in which the keys were
        // read.
        writer.beginObject()
        writer.name("local_pickup_with_quicksave")
        fulfillmentOptionsSectionAdapter.toJson(writer, value.localPickupWithQuicksave)
        writer.name("home_delivery")
        fulfillmentOptionsSectionAdapter.toJson(writer, value.homeDelivery)
        writer.name("local_pickup")
        fulfillmentOptionsSectionAdapter.toJson(writer, value.localPickup)
        writer.name("home_delivery_with_insurance")
        fulfillmentOptionsSectionAdapter.toJson(writer, value.homeDeliveryWithInsurance)
        writer.endObject()
    }

    /**
     * A capacity of 40 is exactly the built length: 21 characters for the prefix, 18 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter(")
        .append("FulfillmentOptions")
        .append(')')
        .toString()
}
