/*
 * Converts FulfillmentOptions objects to and from JSON objects whose courier, delivery and pickup
 * keys each hold a list of FulfillmentOption items. One list adapter from Moshi serves all three
 * keys, and it relies on whatever adapter Moshi supplies for FulfillmentOption. No key is
 * required: absent or null keys give null lists, and unknown keys are skipped.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FulfillmentOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courier", "delivery", "pickup")
    /**
     * Built once for List<FulfillmentOption> and reused for all three keys; "courier" is only the
     * name given to this lookup.
     */
    private val nullableListOfFulfillmentOptionAdapter: JsonAdapter<List<FulfillmentOption>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FulfillmentOption::class.java),
            emptySet(),
            "courier"
        )

    override fun fromJson(reader: JsonReader): FulfillmentOptions {
        // For example, {"pickup":[],"extra":1} yields null courier and delivery, an empty pickup
        // list, and skips extra.
        var courier: List<FulfillmentOption>? = null
        var delivery: List<FulfillmentOption>? = null
        var pickup: List<FulfillmentOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> courier = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                1 -> delivery = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                2 -> pickup = nullableListOfFulfillmentOptionAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FulfillmentOptions(courier = courier, delivery = delivery, pickup = pickup)
    }

    override fun toJson(writer: JsonWriter, value: FulfillmentOptions?) {
        if (value == null) {
            // Rejects null so that callers wanting JSON null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("courier")
        // A null list goes to the delegate, so whether its key is written depends on the writer's
        // serializeNulls setting.
        nullableListOfFulfillmentOptionAdapter.toJson(writer, value.courier)

        writer.name("delivery")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, value.delivery)

        writer.name("pickup")
        nullableListOfFulfillmentOptionAdapter.toJson(writer, value.pickup)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FulfillmentOptions)"
}
