/*
 * Maps CopyContent to and from a JSON object with icon and text. Both values are nullable, so
 * fromJson never throws over a missing or null key. It defaults each value to null, skips unknown
 * keys and keeps the last of repeated ones. toJson writes icon, then text.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
class CopyContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CopyContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
        emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): CopyContent {
        reader.beginObject()
        var icon: Icon? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> icon = this.nullableIconAdapter.fromJson(reader)
                // Unlike ContentJsonAdapter, a JSON null here is accepted and gives a CopyContent
                // with null text.
                1 -> text = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CopyContent(
            icon = icon,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: CopyContent?) {
        // Writing a null CopyContent directly throws; a caller that needs null output wraps this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        this.nullableIconAdapter.toJson(writer, value.icon)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CopyContent)"
}
