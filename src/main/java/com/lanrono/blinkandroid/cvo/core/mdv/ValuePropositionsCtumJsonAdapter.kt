/*
 * Converts between ValuePropositionsCtum and a JSON object with the keys "text" and "icon_name",
 * reusing one string adapter for both. Reading gathers the two values in any order, skips unknown
 * keys and builds the result only after the object closes. A JSON null fails immediately, and a
 * missing key fails at construction.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValuePropositionsCtumJsonAdapter(moshi: Moshi) : JsonAdapter<ValuePropositionsCtum>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "icon_name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): ValuePropositionsCtum {
        reader.beginObject()
        var text: String? = null
        var iconName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                // The error names both the Kotlin property and its JSON key, since they differ for
                // this field.
                1 -> iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconName", "icon_name",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValuePropositionsCtum(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                iconName = iconName ?: throw Util.missingProperty("iconName", "icon_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValuePropositionsCtum?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because the properties are vars, the values written are whatever they hold at the time
        // of the call.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("icon_name")
        stringAdapter.toJson(writer, value.iconName)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ValuePropositionsCtum").append(')')
    }
}
