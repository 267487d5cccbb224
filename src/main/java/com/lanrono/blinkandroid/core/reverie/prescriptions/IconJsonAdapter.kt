/*
 * Converts between Icon and a JSON object with the keys background_color, color and key. Every
 * field is optional, so a missing or null key just leaves that field null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background_color",
            "color", "key")

    /**
     * One nullable String adapter is reused for all three keys, since each holds the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "backgroundColor")

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"

    /**
     * Example: {"color":"red","size":3} gives Icon(null, "red", null); size matches no option, so
     * selectName returns -1 and its value is skipped.
     */
    override fun fromJson(reader: JsonReader): Icon {
        var backgroundColor: String? = null
        var color: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> key = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Icon(
                backgroundColor = backgroundColor,
                color = color,
                key = key
        )
    }

    /**
     * All three keys are written in the options order; null fields are passed to the nullable
     * adapter instead of being left out here.
     */
    override fun toJson(writer: JsonWriter, value_: Icon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
