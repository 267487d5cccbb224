/*
 * Converts CopyCta to and from a JSON object with the keys text, type, icon and url, passing each
 * value to an adapter taken from the Moshi instance at construction. Reading walks the object key
 * by key, matches each name against a fixed option list, skips unknown keys and requires text to
 * be present and non-null. Writing passes all four fields, null ones included, to their adapters
 * in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.pricing.ActionType

class CopyCtaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CopyCta>() {
    /**
     * The position of each name here is the number selectName returns, so the branches in fromJson
     * must follow the same order; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "type", "icon", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableCopyCtaTypeAdapter: JsonAdapter<ActionType?> = moshi.adapter(ActionType::class.java, emptySet(), "type")

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "url")

    override fun fromJson(reader: JsonReader): CopyCta {
        var text: String? = null
        var type: ActionType? = null
        var icon: Icon? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for text fails here at once, whereas a missing text key is caught
                // only after the loop.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> type = nullableCopyCtaTypeAdapter.fromJson(reader)
                2 -> icon = nullableIconAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // text is still null here only if the key never appeared, so {"url":"x"} raises a
        // missing-property error; if a key repeats, the last value read wins.
        return CopyCta(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                type = type,
                icon = icon,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, copyCta: CopyCta?) {
        // Null is rejected rather than written as a JSON null, so callers that hold a nullable
        // CopyCta need the nullSafe wrapper.
        if (copyCta == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, copyCta.text)
        writer.name("type")
        nullableCopyCtaTypeAdapter.toJson(writer, copyCta.type)
        writer.name("icon")
        nullableIconAdapter.toJson(writer, copyCta.icon)
        writer.name("url")
        nullableStringAdapter.toJson(writer, copyCta.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("CopyCta").append(')')
    }
}
