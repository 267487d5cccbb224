/*
 * Converts AdditionalPricingInfo to and from a JSON object keyed color, icon, text and ctas. Each
 * value goes through an adapter that the given Moshi supplies once, at construction. Every field
 * is nullable, so fromJson never fails on a missing key: absent keys stay null, unknown keys are
 * skipped and a repeated key keeps its last value.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName")
class AdditionalPricingInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdditionalPricingInfo>() {
    /**
     * The index that selectName returns follows this order (color 0 to ctas 3), so the when
     * branches in fromJson must be changed together with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "icon", "text", "ctas")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
        emptySet(), "icon")

    /**
     * Types.newParameterizedType builds List<String> at runtime because a class literal cannot
     * carry the element type; the trailing string only labels the field in error messages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "text")

    private val nullableListOfCopyCtaAdapter: JsonAdapter<List<CopyCta>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CopyCta::class.java), emptySet(),
            "ctas")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): AdditionalPricingInfo {
        reader.beginObject()
        var color: String? = null
        var icon: Icon? = null
        var text: List<String>? = null
        var ctas: List<CopyCta>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> color = this.nullableStringAdapter.fromJson(reader)
                1 -> icon = this.nullableIconAdapter.fromJson(reader)
                2 -> text = this.nullableListOfStringAdapter.fromJson(reader)
                3 -> ctas = this.nullableListOfCopyCtaAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so it must be consumed before its
                    // value, of whatever shape, can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalPricingInfo(
            color = color,
            icon = icon,
            text = text,
            ctas = ctas
        )
    }

    override fun toJson(writer: JsonWriter, value: AdditionalPricingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        // A null field is still passed through; the writer then emits null or drops the name,
        // depending on its serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.color)
        writer.name("icon")
        this.nullableIconAdapter.toJson(writer, value.icon)
        writer.name("text")
        this.nullableListOfStringAdapter.toJson(writer, value.text)
        writer.name("ctas")
        this.nullableListOfCopyCtaAdapter.toJson(writer, value.ctas)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AdditionalPricingInfo)"
}
