/*
 * Converts DisplayableDoubleValue to and from JSON with Moshi. The number and text fields go to
 * nullable Double and String adapters, which are created once in the constructor. fromJson reads
 * keys in any order, skips unknown ones and leaves missing ones null. toJson always writes both
 * keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayableDoubleValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisplayableDoubleValue>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "display_value")

    /**
     * javaObjectType asks for the boxed Double type, matching the nullable Double? field, so a
     * JSON null maps to a null value.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayValue"
    )

    override fun fromJson(reader: JsonReader): DisplayableDoubleValue {
        reader.beginObject()
        var value: Double? = null
        var displayValue: String? = null
        while (reader.hasNext()) {
            // Index 0 is value and index 1 is display_value, matching their order in options.
            when (reader.selectName(options)) {
                0 -> value = nullableDoubleAdapter.fromJson(reader)
                1 -> displayValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayableDoubleValue(
            value = value,
            displayValue = displayValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: DisplayableDoubleValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.name("display_value")
        nullableStringAdapter.toJson(writer, value_.displayValue)
        writer.endObject()
    }

    /**
     * Capacity 44 equals the built string's length: 21 characters for the prefix, 22 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DisplayableDoubleValue").append(')')
    }
}
