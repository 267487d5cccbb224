/*
 * Converts RefillCta to and from a JSON object by hand, using child adapters taken from the Moshi
 * instance at construction for each field's value. fromJson matches each key against a fixed
 * Options table and stores the decoded value in a local variable. It then builds the data class,
 * failing when text or type is null or never appeared. toJson writes all four keys in a fixed
 * order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefillCtaJsonAdapter(moshi: Moshi) : JsonAdapter<RefillCta>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so 0 is color and 3
     * is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "icon", "text", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    private val nullableIconAdapter: JsonAdapter<Icon?> =
        moshi.adapter(Icon::class.java, emptySet(), "icon")

    /**
     * Shared by text and type, which both throw unexpectedNull if this adapter yields null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): RefillCta {
        var color: String? = null
        var icon: Icon? = null
        var text: String? = null
        var type: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableIconAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown value as well leaves the reader on the next key, so an
                    // extra key such as "badge" is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null left at this point means the key never appeared, which is reported by
        // missingProperty rather than unexpectedNull; color and icon may stay null.
        return RefillCta(
            color = color,
            icon = icon,
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefillCta?) {
        // Null input throws, and the message points callers to nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("icon")
        nullableIconAdapter.toJson(writer, value_.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 31 matches the length of the result, GeneratedJsonAdapter(RefillCta).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RefillCta").append(')')
    }
}
