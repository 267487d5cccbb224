/*
 * Converts SystemMessageCta to and from a JSON object with five string keys. A single nullable
 * string adapter, taken from the passed Moshi instance at construction, reads and writes every
 * field. fromJson fills locals as keys appear in any order and builds the object at the end with
 * no presence checks, since each field accepts null. toJson writes the five keys back in a fixed
 * order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemMessageCtaJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessageCta>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("text", "type", "style", "event_name", "display_state")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SystemMessageCta {
        reader.beginObject()
        var text: String? = null
        var type: String? = null
        var style: String? = null
        var eventName: String? = null
        var displayState: String? = null
        while (reader.hasNext()) {
            // Branch indexes follow Options.of: text 0, type 1, style 2, event_name 3,
            // display_state 4; anything else is -1.
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> style = nullableStringAdapter.fromJson(reader)
                3 -> eventName = nullableStringAdapter.fromJson(reader)
                4 -> displayState = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both leave the field null, so an empty object {}
        // yields a SystemMessageCta with every field null.
        return SystemMessageCta(
                text = text,
                type = type,
                style = style,
                eventName = eventName,
                displayState = displayState
        )
    }

    override fun toJson(writer: JsonWriter, value_: SystemMessageCta?) {
        // A null SystemMessageCta is rejected here; null handling belongs to a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("event_name")
        nullableStringAdapter.toJson(writer, value_.eventName)
        writer.name("display_state")
        nullableStringAdapter.toJson(writer, value_.displayState)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 + 1, the exact length of the resulting string.
     */
    override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter(").append("SystemMessageCta").append(')')
            }
}
