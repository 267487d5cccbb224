/*
 * Reads and writes ReverieTaltaZoRequestBody as a one-key JSON object. fromJson scans all keys,
 * keeps only "auto_refill_opted_in", skips the rest, and then requires that the key was seen.
 * toJson writes the stored string back unchanged.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReverieTaltaZoRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieTaltaZoRequestBody>() {
    /**
     * Only index 0 exists, so every other key takes the -1 skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auto_refill_opted_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "taltaZoOptedIn")

    /**
     * 50 pre-sizes the builder for the 47-character label.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ReverieTaltaZoRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ReverieTaltaZoRequestBody {
        var taltaZoOptedIn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any string is accepted, so "yes" decodes as well as "True". A JSON boolean or
                // null throws.
                0 ->
                    taltaZoOptedIn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taltaZoOptedIn",
                        "auto_refill_opted_in", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReverieTaltaZoRequestBody(
            taltaZoOptedIn = taltaZoOptedIn ?: throw Util.missingProperty("taltaZoOptedIn",
                "auto_refill_opted_in", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReverieTaltaZoRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written for "False" too, so the output always carries an explicit flag.
        writer.name("auto_refill_opted_in")
        stringAdapter.toJson(writer, value.taltaZoOptedIn)
        writer.endObject()
    }
}
