/*
 * Reads and writes FulfillmentOptions as a JSON object with four optional list fields. Every list
 * goes through one shared Moshi adapter for List<FulfillmentOption>, which decodes each element
 * with whatever adapter the Moshi instance resolves for FulfillmentOption. Unlike the
 * single-option adapter, nothing here is required: an absent key or a null value simply leaves
 * that field null.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FulfillmentOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentOptions>() {
    /**
     * The indices 0 to 3 in fromJson's when branches follow this order.
     */
    private val options =
        JsonReader.Options.of("courier", "delivery", "pickup", "digital")
    private val nullableListOfFulfillmentOptionAdapter:
        JsonAdapter<List<FulfillmentOption>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FulfillmentOption::class.java),
            emptySet(), "courier")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FulfillmentOptions").append(')')
    }

    override fun fromJson(reader: JsonReader): FulfillmentOptions {
        var courier: List<FulfillmentOption>? = null
        var delivery: List<FulfillmentOption>? = null
        var pickup: List<FulfillmentOption>? = null
        var digital: List<FulfillmentOption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key replaces the earlier list rather than merging with it.
                0 -> courier = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                1 -> delivery = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                2 -> pickup = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                3 -> digital = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // No missing-property checks follow, so an empty object {} yields FulfillmentOptions with
        // all four lists null.
        reader.endObject()
        return FulfillmentOptions(
            courier = courier,
            delivery = delivery,
            pickup = pickup,
            digital = digital
        )
    }

    override fun toJson(writer: JsonWriter, options: FulfillmentOptions?) {
        // As with the single-option adapter, a null object is rejected, so nullSafe() must wrap
        // this adapter before it can write null.
        if (options == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("courier")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, options.courier)
        writer.name("delivery")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, options.delivery)
        writer.name("pickup")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, options.pickup)
        writer.name("digital")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, options.digital)
        writer.endObject()
    }
}
