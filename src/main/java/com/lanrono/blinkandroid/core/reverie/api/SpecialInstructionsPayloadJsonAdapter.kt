/*
 * Reads and writes SpecialInstructionsPayload as a JSON object holding only special_instructions,
 * using one String adapter. fromJson ignores every other key and throws if that key is absent or
 * null. toJson always writes the key.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SpecialInstructionsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SpecialInstructionsPayload>() {
    /**
     * Index 0 is the only branch fromJson handles; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "special_instructions"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "specialInstructions")

    override fun fromJson(reader: JsonReader): SpecialInstructionsPayload {
        var specialInstructions: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Nested content is consumed too, so {"x":{"y":1},"special_instructions":"a"}
                    // still yields "a".
                    reader.skipValue()
                }
                0 -> {
                    specialInstructions =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "specialInstructions",
                            "special_instructions",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // A JSON null fails inside the loop, but an absent key is only detected here, after
        // endObject. So {} throws missingProperty.
        return SpecialInstructionsPayload(
            specialInstructions =
            specialInstructions
                ?: throw missingProperty(
                    "specialInstructions",
                    "special_instructions",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: SpecialInstructionsPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("special_instructions")
        stringAdapter.toJson(writer, value.specialInstructions)
        writer.endObject()
    }

    /**
     * Capacity 48 exactly fits "GeneratedJsonAdapter(" (21 characters),
     * "SpecialInstructionsPayload" (26) and ")" (1).
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("SpecialInstructionsPayload").append(')') }
}
