/*
 * Converts CopyItem to and from a JSON object with the keys color, content, header and ctas,
 * reading and writing each through a nullable adapter fetched from the Moshi instance when this
 * adapter is built. Unlike the call-to-action adapter, this one requires no key, so an empty
 * object yields a CopyItem whose fields are all null. Unknown keys are skipped, and writing passes
 * all four fields in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CopyItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CopyItem>() {
    /**
     * Index i in this list selects branch i in fromJson, so reordering names here without
     * reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "content", "header", "ctas")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    private val nullableCopyContentAdapter: JsonAdapter<CopyContent?> =
            moshi.adapter(CopyContent::class.java, emptySet(), "content")

    private val nullableHeaderAdapter: JsonAdapter<Header?> = moshi.adapter(Header::class.java, emptySet(),
            "header")

    /**
     * Types.newParameterizedType builds the type List<CopyCta>, so Moshi supplies an adapter for a
     * list of CopyCta elements rather than for a raw list.
     */
    private val nullableListOfCopyCtaAdapter: JsonAdapter<List<CopyCta>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CopyCta::class.java), emptySet(), "ctas")

    override fun fromJson(reader: JsonReader): CopyItem {
        var color: String? = null
        var content: CopyContent? = null
        var header: Header? = null
        var ctas: List<CopyCta>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableCopyContentAdapter.fromJson(reader)
                2 -> header = nullableHeaderAdapter.fromJson(reader)
                3 -> ctas = nullableListOfCopyCtaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both leave a field null, so the result cannot
        // tell the two apart.
        return CopyItem(
                color = color,
                content = content,
                header = header,
                ctas = ctas
        )
    }

    override fun toJson(writer: JsonWriter, copyItem: CopyItem?) {
        // Null is rejected rather than written as a JSON null, so a nullable CopyItem must go
        // through the nullSafe wrapper.
        if (copyItem == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, copyItem.color)
        writer.name("content")
        nullableCopyContentAdapter.toJson(writer, copyItem.content)
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, copyItem.header)
        writer.name("ctas")
        nullableListOfCopyCtaAdapter.toJson(writer, copyItem.ctas)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CopyItem").append(')')
    }
}
