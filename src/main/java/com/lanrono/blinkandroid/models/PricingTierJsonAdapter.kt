/*
 * Converts a PricingTier to and from a JSON object whose snake_case keys map to camelCase
 * properties, such as "access_id" to accessId. Only accessId is required: reading throws
 * JsonDataException if it is missing or null. Every other property is nullable and becomes null
 * whether its key is absent or holds null. Writing emits all seven keys in a fixed order that
 * matches PricingTierOptions.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PricingTierJsonAdapter(moshi: Moshi) : JsonAdapter<PricingTier>() {
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java, emptySet(), "accessId"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "endedOn"
    )
    /**
     * javaObjectType selects the boxed Integer type, so this adapter is typed to carry a null
     * pharmacy network id rather than a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "pharmacyNetworkId"
    )

    override fun toJson(writer: JsonWriter, value: PricingTier?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value) {
            writer.beginObject()
            writer.name("access_id")
            longAdapter.toJson(writer, accessId)
            writer.name("ended_on")
            nullableStringAdapter.toJson(writer, endedOn)
            writer.name("name")
            nullableStringAdapter.toJson(writer, name)
            writer.name("pharmacy_network_id")
            nullableIntAdapter.toJson(writer, pharmacyNetworkId)
            writer.name("started_on")
            nullableStringAdapter.toJson(writer, startedOn)
            writer.name("tier")
            nullableStringAdapter.toJson(writer, tier)
            writer.name("tier_type")
            nullableStringAdapter.toJson(writer, tierType)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): PricingTier {
        var accessId: Long? = null
        var endedOn: String? = null
        var name: String? = null
        var pharmacyNetworkId: Int? = null
        var startedOn: String? = null
        var tier: String? = null
        var tierType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(PricingTierOptions)) {
                // Branch numbers follow the order of keys in PricingTierOptions, so adding or
                // reordering a key there means renumbering these branches.
                0 -> accessId = longAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'accessId' was null at " + reader.path)
                1 -> endedOn = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> pharmacyNetworkId = nullableIntAdapter.fromJson(reader)
                4 -> startedOn = nullableStringAdapter.fromJson(reader)
                5 -> tier = nullableStringAdapter.fromJson(reader)
                6 -> tierType = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when "access_id" never appeared, since a present but null value has already
        // failed inside the loop.
        if (accessId == null) {
            throw JsonDataException("Required property 'accessId' missing at " + reader.path)
        }
        // Arguments are positional, so this order must match the PricingTier constructor's
        // parameter order.
        return PricingTier(accessId, endedOn, name, pharmacyNetworkId, startedOn, tier, tierType)
    }

    override fun toString(): String = "GeneratedJsonAdapter(PricingTier)"

    /**
     * Declared after the methods but still initialized during construction, so it is ready before
     * fromJson can run.
     */
    private val PricingTierOptions: JsonReader.Options = JsonReader.Options.of(
        "access_id",
        "ended_on",
        "name",
        "pharmacy_network_id",
        "started_on",
        "tier",
        "tier_type"
    )
}
