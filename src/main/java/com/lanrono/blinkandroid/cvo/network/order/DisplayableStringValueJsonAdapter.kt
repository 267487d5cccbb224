/*
 * Converts DisplayableStringValue to and from JSON with Moshi, using one nullable String adapter
 * for both fields because they share a type. fromJson accepts keys in any order, skips unknown
 * ones and leaves missing ones null. toJson always writes both keys, value first.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayableStringValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisplayableStringValue>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "display_value")

    /**
     * This adapter is shared by both fields; the "value" argument does not limit it to the value
     * field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): DisplayableStringValue {
        reader.beginObject()
        var value: String? = null
        var displayValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                // Both indices go through the same adapter; only the local variable that receives
                // the result differs.
                1 -> displayValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayableStringValue(
            value = value,
            displayValue = displayValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: DisplayableStringValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("display_value")
        nullableStringAdapter.toJson(writer, value_.displayValue)
        writer.endObject()
    }

    /**
     * Capacity 44 matches the built string exactly: 21 prefix characters, 22 in
     * DisplayableStringValue and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DisplayableStringValue").append(')')
    }
}
