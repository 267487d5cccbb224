/*
 * Converts MdvDetailsResult to and from a JSON object with Moshi, handing each of the three fields
 * to an adapter looked up once from the Moshi instance at construction. fromJson walks the
 * object's names, stores each value in a local nullable slot and skips unknown keys. It builds the
 * result only after endObject, throwing if a field was absent or given as JSON null. toJson writes
 * all three keys in a fixed order and refuses a null value.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MdvDetailsResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MdvDetailsResult>() {

    /**
     * selectName returns an index into this list, so the 0, 1 and 2 cases in fromJson must stay in
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fulfillment_options", "faqs", "why_blink")

    private val fulfillmentOptionsAdapter: JsonAdapter<FulfillmentOptions> =
        moshi.adapter(FulfillmentOptions::class.java, emptySet(), "fulfillmentOptions")

    private val faqsAdapter: JsonAdapter<Faqs> =
        moshi.adapter(Faqs::class.java, emptySet(), "faqs")

    private val whyBlinkAdapter: JsonAdapter<WhyBlink> =
        moshi.adapter(WhyBlink::class.java, emptySet(), "whyBlink")

    override fun fromJson(reader: JsonReader): MdvDetailsResult {
        var fulfillmentOptions: FulfillmentOptions? = null
        var faqs: Faqs? = null
        var whyBlink: WhyBlink? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each case simply reassigns its
            // slot.
            when (reader.selectName(options)) {
                0 ->
                    fulfillmentOptions =
                        fulfillmentOptionsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fulfillmentOptions",
                                "fulfillment_options",
                                reader
                            )
                1 ->
                    faqs =
                        faqsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("faqs", "faqs", reader)
                2 ->
                    whyBlink =
                        whyBlinkAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("whyBlink", "why_blink", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is only detectable here, after the whole object is consumed. For example, input
        // holding just faqs and why_blink fails with missingProperty for fulfillment_options.
        return MdvDetailsResult(
            fulfillmentOptions = fulfillmentOptions
                ?: throw Util.missingProperty(
                    "fulfillmentOptions",
                    "fulfillment_options",
                    reader
                ),
            faqs = faqs ?: throw Util.missingProperty("faqs", "faqs", reader),
            whyBlink = whyBlink ?: throw Util.missingProperty("whyBlink", "why_blink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MdvDetailsResult?) {
        // The adapter is non-null. Callers that need to write null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fulfillment_options")
        fulfillmentOptionsAdapter.toJson(writer, value.fulfillmentOptions)
        writer.name("faqs")
        faqsAdapter.toJson(writer, value.faqs)
        writer.name("why_blink")
        whyBlinkAdapter.toJson(writer, value.whyBlink)
        writer.endObject()
    }

    /**
     * The capacity 38 equals the built length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MdvDetailsResult").append(')')
    }
}
