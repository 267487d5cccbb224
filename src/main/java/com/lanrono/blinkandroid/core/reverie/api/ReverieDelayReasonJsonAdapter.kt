/*
 * Reads and writes ReverieDelayReason as a JSON object with keys "code" and "content". fromJson
 * walks the keys once, stores each recognised value in a local, skips unknown keys, and checks for
 * a missing code only after endObject. toJson writes both keys in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverieDelayReasonJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieDelayReason>() {
    /**
     * Order matters: selectName returns 0 for "code" and 1 for "content", matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * A separate nullable adapter lets "content": null decode to null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReverieDelayReason").append(')')
    }

    override fun fromJson(reader: JsonReader): ReverieDelayReason {
        var code: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null code is rejected at once; a repeated key overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // A missing key and an explicit null both leave content null.
                1 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReverieDelayReason(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value: ReverieDelayReason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("content")
        // With a null content, the writer drops this name and value unless it is set to serialize
        // nulls.
        nullableStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
