/*
 * Reads and writes PlatformText as a JSON object with optional "android", "native" and "default"
 * strings, all through one nullable string adapter. Absent or null members stay null and unknown
 * members are skipped. toJson writes the three names in the same order.
 */
package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class PlatformTextJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlatformText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android", "native", "default")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "android")

    override fun fromJson(reader: JsonReader): PlatformText {
        var androidText: String? = null
        var nativeText: String? = null
        var defaultText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 following the order of the options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> {
                    androidText = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    nativeText = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    defaultText = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} gives a PlatformText whose text is null, since all three fallbacks
        // are null.
        return PlatformText(
                android = androidText,
                native = nativeText,
                default = defaultText
                )
    }

    override fun toJson(writer: JsonWriter, value: PlatformText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableStringAdapter.toJson(writer, value.android)
        writer.name("native")
        nullableStringAdapter.toJson(writer, value.native)
        writer.name("default")
        nullableStringAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the result length: 21 prefix characters, 12 for PlatformText and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PlatformText").append(')')
    }
}
