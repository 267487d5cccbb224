/*
 * Converts SpecialPricing to and from a JSON object with Moshi. The options list fixes the index
 * that fromJson matches for each known key, so its order must agree with the when branches 0 to 5.
 * The four prices share one nullable Int adapter and the two text fields share one nullable String
 * adapter. Every property is optional: a missing key or a JSON null leaves it null. On writing, a
 * null property is emitted as null or dropped according to the writer's serializeNulls setting.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpecialPricingJsonAdapter(moshi: Moshi) : JsonAdapter<SpecialPricing>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_price_with_taltazo",
        "first_price_without_taltazo",
        "next_price_with_taltazo",
        "next_price_without_taltazo",
        "next_price_without_taltazo_display",
        "content")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null; a
     * fractional or out-of-range number such as 3000000000 still makes fromJson throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "firstPriceWithTaltazo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "nextPriceWithoutTaltazoDisplay")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SpecialPricing").append(')')
    }

    override fun fromJson(reader: JsonReader): SpecialPricing {
        var firstPriceWithTaltazo: Int? = null
        var firstPriceWithoutTaltazo: Int? = null
        var nextPriceWithTaltazo: Int? = null
        var nextPriceWithoutTaltazo: Int? = null
        var nextPriceWithoutTaltazoDisplay: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options, so "next_price_with_taltazo" yields
            // 2, and any key not listed yields -1.
            when (reader.selectName(options)) {
                0 -> firstPriceWithTaltazo = nullableIntAdapter.fromJson(reader)
                1 -> firstPriceWithoutTaltazo = nullableIntAdapter.fromJson(reader)
                2 -> nextPriceWithTaltazo = nullableIntAdapter.fromJson(reader)
                3 -> nextPriceWithoutTaltazo = nullableIntAdapter.fromJson(reader)
                4 -> nextPriceWithoutTaltazoDisplay = nullableStringAdapter.fromJson(reader)
                5 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the input overwrites the earlier value, so the last occurrence wins.
        return SpecialPricing(
            firstPriceWithTaltazo = firstPriceWithTaltazo,
            firstPriceWithoutTaltazo = firstPriceWithoutTaltazo,
            nextPriceWithTaltazo = nextPriceWithTaltazo,
            nextPriceWithoutTaltazo = nextPriceWithoutTaltazo,
            nextPriceWithoutTaltazoDisplay = nextPriceWithoutTaltazoDisplay,
            content = content)
    }

    override fun toJson(writer: JsonWriter, value: SpecialPricing?) {
        if (value == null) {
            // Null is rejected rather than written, so a nullable SpecialPricing elsewhere needs
            // this adapter wrapped before use.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_price_with_taltazo")
        nullableIntAdapter.toJson(writer, value.firstPriceWithTaltazo)
        writer.name("first_price_without_taltazo")
        nullableIntAdapter.toJson(writer, value.firstPriceWithoutTaltazo)
        writer.name("next_price_with_taltazo")
        nullableIntAdapter.toJson(writer, value.nextPriceWithTaltazo)
        writer.name("next_price_without_taltazo")
        nullableIntAdapter.toJson(writer, value.nextPriceWithoutTaltazo)
        writer.name("next_price_without_taltazo_display")
        nullableStringAdapter.toJson(writer, value.nextPriceWithoutTaltazoDisplay)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
