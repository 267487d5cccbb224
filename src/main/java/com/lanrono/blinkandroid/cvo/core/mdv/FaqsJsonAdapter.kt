/*
 * Reads and writes Faqs as a JSON object holding one required list under default_faqs, with
 * elements handled by an adapter built from the parameterized type List<DefaultFaq>. Faqs has no
 * default values, so fromJson calls its constructor directly, with no mask and no reflection.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaqsJsonAdapter(moshi: Moshi) : JsonAdapter<Faqs>() {
    private val options = JsonReader.Options.of("default_faqs")

    private val listOfDefaultFaqAdapter = moshi.adapter<List<DefaultFaq>>(
        Types.newParameterizedType(List::class.java, DefaultFaq::class.java), emptySet(), "defaultFaqs")

    override fun toString(): String = "GeneratedJsonAdapter(Faqs)"

    override fun fromJson(reader: JsonReader): Faqs {
        reader.beginObject()
        var defaultFaqs: List<DefaultFaq>? = null
        while (reader.hasNext()) {
            // Unknown names come back as -1 unconsumed and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null list throws unexpectedNull at once; an absent key is detected only
                // after endObject, as missingProperty.
                0 -> defaultFaqs = listOfDefaultFaqAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultFaqs", "default_faqs", reader)
            }
        }
        reader.endObject()
        return Faqs(
            defaultFaqs = defaultFaqs ?: throw Util.missingProperty("defaultFaqs", "default_faqs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Faqs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_faqs")
        listOfDefaultFaqAdapter.toJson(writer, value.defaultFaqs)
        writer.endObject()
    }
}
