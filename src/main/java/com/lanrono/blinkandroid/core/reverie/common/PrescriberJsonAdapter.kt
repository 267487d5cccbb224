/*
 * Converts Prescriber objects to and from a JSON object with the keys name, npi and phone_number,
 * using Moshi. fromJson reads the keys in any order into local variables. It builds the Prescriber
 * only after the closing brace, so name and npi must both have appeared by then. toJson writes the
 * three keys in a fixed order through adapters looked up once, in the constructor.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrescriberJsonAdapter(moshi: Moshi) : JsonAdapter<Prescriber>() {
    /**
     * selectName returns a key's position in this list, so the 0, 1 and 2 branches below depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "npi", "phone_number")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * This is the same String lookup as stringAdapter but typed as nullable, so a JSON null for
     * phone_number becomes null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): Prescriber {
        var name: String? = null
        var npi: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated, the later value overwrites the earlier one. An explicit
                // null for name fails here, while a missing name fails later, when the Prescriber
                // is built.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                1 -> npi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "npi", "npi", reader
                )
                2 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Prescriber(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            npi = npi ?: throw Util.missingProperty("npi", "npi", reader),
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: Prescriber?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("npi")
        stringAdapter.toJson(writer, value_.npi)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the length of GeneratedJsonAdapter(Prescriber): 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(")
        .append("Prescriber").append(')').toString()
}
