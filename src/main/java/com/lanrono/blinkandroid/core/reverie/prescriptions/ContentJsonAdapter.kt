/*
 * Reads and writes Content as a JSON object with icon and text keys. Unlike the all-nullable
 * models, text is required. fromJson rejects an explicit null as soon as it reads one, and rejects
 * a missing key after the object ends, both through Moshi's Util error helpers.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class ContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Content>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
        emptySet(), "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()
        var icon: Icon? = null
        // Kept nullable so that an absent key can still be detected after the loop, when the
        // object is built.
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> icon = this.nullableIconAdapter.fromJson(reader)
                // stringAdapter yields null for a JSON null despite its non-null type, so the
                // elvis turns {"text": null} into an unexpected-null error naming the field.
                1 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Content(
            icon = icon,
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        this.nullableIconAdapter.toJson(writer, value.icon)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Content)"
}
