/*
 * Converts between a JSON object with the string keys "mobile" and "web" and a ProductDescription,
 * in both directions, using one shared string adapter for both values. Reading walks the object
 * once, matching each key against the prepared options, and builds the result only after the
 * closing brace, so the keys may come in any order and unknown keys are skipped. Both properties
 * are required and non-null. A JSON null for either fails at once, and a missing key fails after
 * the object ends.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDescription>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "web")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): ProductDescription {
        reader.beginObject()
        var mobile: String? = null
        var web: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "mobile", reader)
                1 -> web = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductDescription(
                mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                web = web ?: throw Util.missingProperty("web", "web", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written as mobile then web, whatever order they were read in.
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("web")
        stringAdapter.toJson(writer, value.web)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductDescription").append(')')
    }
}
