/*
 * Reads and writes a FulfillmentOptionsSection as a JSON object of six required keys, and hands
 * each value to a type-specific adapter that it gets from Moshi at construction. fromJson fills
 * nullable locals in whatever order the keys arrive and checks them only after the object closes.
 * toJson writes the six keys back in one fixed order. FulfillmentOptionsJsonAdapter requests this
 * type from Moshi for each of its four sections.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class FulfillmentOptionsSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<FulfillmentOptionsSection>() {
    /**
     * The indexes 0 to 5 in this list are the branch numbers in fromJson's when, so a new key must
     * be appended here and given its own branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "image_name", "product_description", "how_it_works",
            "title", "label", "value_propositions_cta"
        )

    /**
     * Shared by image_name, title and label; the field name given names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageName")

    private val productDescriptionAdapter: JsonAdapter<ProductDescription> =
        moshi.adapter(ProductDescription::class.java, emptySet(),
            "productDescription")

    /**
     * The List type is built with Types.newParameterizedType because a Class alone cannot carry
     * the HowItWorks element type that Moshi needs to find the element adapter.
     */
    private val listOfHowItWorksAdapter: JsonAdapter<List<HowItWorks>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HowItWorks::class.java), emptySet(),
            "howItWorks")

    private val listOfValuePropositionsCtumAdapter:
        JsonAdapter<List<ValuePropositionsCtum>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ValuePropositionsCtum::class.java), emptySet(), "valuePropositionsCta")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): FulfillmentOptionsSection {
        var imageName: String? = null
        var productDescription: ProductDescription? = null
        var howItWorks: List<HowItWorks>? = null
        var title: String? = null
        var label: String? = null
        var valuePropositionsCta: List<ValuePropositionsCtum>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, for example "image_name": null, throws here with both the
                // Kotlin and the JSON name, which is a different error from the missing-key one
                // below.
                0 -> imageName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("imageName", "image_name", reader)
                1 -> productDescription = productDescriptionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("productDescription", "product_description",
                        reader)
                2 -> howItWorks = listOfHowItWorksAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("howItWorks", "how_it_works", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)
                // An empty array is accepted and gives an empty list; only a null value or an
                // absent key fails.
                5 -> valuePropositionsCta = listOfValuePropositionsCtumAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("valuePropositionsCta", "value_propositions_cta",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so when several are absent only
        // the first, starting from image_name, is named in the exception.
        return FulfillmentOptionsSection(
            imageName ?: throw Util.missingProperty("imageName", "image_name", reader),
            productDescription ?: throw Util.missingProperty("productDescription",
                "product_description", reader),
            howItWorks ?: throw Util.missingProperty("howItWorks", "how_it_works", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            label ?: throw Util.missingProperty("label", "label", reader),
            valuePropositionsCta ?: throw Util.missingProperty("valuePropositionsCta",
                "value_propositions_cta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FulfillmentOptionsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in declaration order whatever order they were read in, and each value uses
        // the same adapter that parsed it.
        writer.beginObject()
        writer.name("image_name")
        stringAdapter.toJson(writer, value.imageName)
        writer.name("product_description")
        productDescriptionAdapter.toJson(writer, value.productDescription)
        writer.name("how_it_works")
        listOfHowItWorksAdapter.toJson(writer, value.howItWorks)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value_propositions_cta")
        listOfValuePropositionsCtumAdapter.toJson(writer, value.valuePropositionsCta)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 characters for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(")
        .append("FulfillmentOptionsSection")
        .append(')')
        .toString()
}
