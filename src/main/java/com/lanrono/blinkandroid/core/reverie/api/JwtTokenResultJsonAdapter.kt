/*
 * Converts JwtTokenResult to and from a JSON object with the fields token and expires, using
 * adapters taken from the Moshi instance when the adapter is built. fromJson collects each field
 * into a local while it walks the object, and it builds the result only after endObject. Because
 * of that, the order of keys in the input does not matter, and both fields are checked together at
 * the end.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JwtTokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<JwtTokenResult>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 for token, 1 for
     * expires and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "expires")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expires")

    /**
     * The capacity of 36 is the exact length of GeneratedJsonAdapter(JwtTokenResult): 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("JwtTokenResult").append(')')
    }

    override fun fromJson(reader: JsonReader): JwtTokenResult {
        var token: String? = null
        var expires: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader)
                1 -> expires = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expires", "expires", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null has already failed above through unexpectedNull, and an absent key
        // fails here through missingProperty. If a key appears more than once, its last value is
        // kept.
        return JwtTokenResult(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                expires = expires ?: throw Util.missingProperty("expires",
                        "expires", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JwtTokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("expires")
        intAdapter.toJson(writer, value_.expires)
        writer.endObject()
    }
}
