/*
 * Converts Copy to and from a JSON object with keys code, details and header. fromJson reads the
 * keys in any order into locals, skips unknown ones and builds Copy once the object closes. Every
 * field is nullable, so a missing or null key just yields null and nothing throws. toJson writes
 * the three keys in fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CopyJsonAdapter(
    moshi: Moshi,
): JsonAdapter<Copy>() {
    /**
     * selectName returns the index of the matching name, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "details", "header")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Built from the parameterized List<String> type so Moshi can pick the element adapter; a JSON
     * null gives null, not an empty list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "details")


    override fun fromJson(reader: JsonReader): Copy {
        var code: String? = null
        var details: List<String>? = null
        var header: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not listed in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> details = nullableListOfStringAdapter.fromJson(reader)
                2 -> header = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Copy(
            code = code,
            details = details,
            header = header
        )
    }

    /**
     * Throws instead of writing null; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Copy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("details")
        nullableListOfStringAdapter.toJson(writer, value_.details)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }

    /**
     * 26 is exactly the length of GeneratedJsonAdapter(Copy).
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Copy").append(')')
    }
}
