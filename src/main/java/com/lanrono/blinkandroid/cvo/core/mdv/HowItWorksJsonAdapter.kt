/*
 * Maps a HowItWorks step to and from a JSON object whose four keys all hold strings, and uses one
 * string adapter for every field. fromJson accepts any key order and ignores unknown keys. It
 * rejects nulls as they are read and reports missing keys only after the closing brace. toJson
 * writes the keys in declaration order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class HowItWorksJsonAdapter(moshi: Moshi) : JsonAdapter<HowItWorks>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "image_name", "description",
            "step")

    /**
     * This one adapter from Moshi is reused for all four keys, despite the "title" label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): HowItWorks {
        var title: String? = null
        var imageName: String? = null
        var description: String? = null
        var step: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the JSON has "title" twice, the later value replaces the earlier one; a null
                // value throws at once.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                1 -> imageName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageName", "image_name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                3 -> step = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("step", "step", reader)
                -1 -> {
                    // Skipping the name and then the value leaves the reader at the next key, so
                    // unknown keys are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"title":"A","image_name":"b"} the loop finishes cleanly, and then description, the
        // first absent argument, triggers missingProperty.
        return HowItWorks(
            title ?: throw Util.missingProperty("title", "title", reader),
            imageName ?: throw Util.missingProperty("imageName", "image_name", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            step ?: throw Util.missingProperty("step", "step", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HowItWorks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_name")
        stringAdapter.toJson(writer, value.imageName)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("step")
        stringAdapter.toJson(writer, value.step)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 prefix characters, 10 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("HowItWorks")
        .append(')')
        .toString()
}
