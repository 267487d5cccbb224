/*
 * Reads and writes a Header as a JSON object with the keys icon and text. The nested icon is
 * handed to the adapter Moshi supplies for Icon, so its inner keys are handled there, not here.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    /**
     * Index 0 is icon and 1 is text; selectName answers with these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val nullableIconAdapter: JsonAdapter<Icon?> =
            moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(Header)"

    /**
     * Neither key is required, so {} yields Header(null, null), and unknown keys are skipped
     * whole, nested objects included.
     */
    override fun fromJson(reader: JsonReader): Header {
        var icon: Icon? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableIconAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Header(
                icon = icon,
                text = text
        )
    }

    /**
     * Both keys are always written, icon first, then text.
     */
    override fun toJson(writer: JsonWriter, value_: Header?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableIconAdapter.toJson(writer, value_.icon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
