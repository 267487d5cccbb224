/*
 * Converts TaltaZoEnrollment to and from JSON keyed content, title, ctas and ineligibility_reason.
 * fromJson fills four nullable locals from whichever keys appear, in any order, and skips
 * unrecognized ones. An empty object {} therefore gives an instance with every field null. toJson
 * writes all four keys in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName")
class TaltaZoEnrollmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaltaZoEnrollment>() {
    /**
     * Position in this list is the index that selectName returns; branches 0 to 3 below depend on
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "title", "ctas", "ineligibility_reason")

    /**
     * One nullable String adapter serves both content and title; the field name given here only
     * appears in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    private val nullableListOfCopyCtaAdapter: JsonAdapter<List<CopyCta>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CopyCta::class.java), emptySet(),
            "ctas")

    /**
     * The JSON key ineligibility_reason is matched through options and writer.name; the label
     * passed here only names the field in errors.
     */
    private val nullableIneligibilityReasonAdapter: JsonAdapter<IneligibilityReason?> =
        moshi.adapter(IneligibilityReason::class.java, emptySet(), "ineligibilityReason")

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): TaltaZoEnrollment {
        reader.beginObject()
        var content: String? = null
        var title: String? = null
        var ctas: List<CopyCta>? = null
        var ineligibilityReason: IneligibilityReason? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> content = this.nullableStringAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> ctas = this.nullableListOfCopyCtaAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                3 -> ineligibilityReason = this.nullableIneligibilityReasonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaltaZoEnrollment(
            content = content,
            title = title,
            ctas = ctas,
            ineligibilityReason = ineligibilityReason
        )
    }

    override fun toJson(writer: JsonWriter, value: TaltaZoEnrollment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.nullableStringAdapter.toJson(writer, value.content)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("ctas")
        this.nullableListOfCopyCtaAdapter.toJson(writer, value.ctas)
        writer.name("ineligibility_reason")
        this.nullableIneligibilityReasonAdapter.toJson(writer, value.ineligibilityReason)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TaltaZoEnrollment)"
}
